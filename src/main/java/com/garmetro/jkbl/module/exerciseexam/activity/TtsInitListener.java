/*
 * Once the text-to-speech engine reports a successful init, sets its language to Chinese. A failed
 * init, or a tts field that is still null, leaves the engine untouched.
 */
package com.garmetro.jkbl.module.exerciseexam.activity;

import android.speech.tts.TextToSpeech;

import java.util.Locale;

/**
 * 朗读引擎就绪后设为中文
 */
class TtsInitListener implements TextToSpeech.OnInitListener {
    final ExerciseAndExamActivity activity;

    TtsInitListener(ExerciseAndExamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS && activity.tts != null) {
            activity.tts.setLanguage(Locale.CHINESE);
        }
    }
}
