package com.elsavan.mediaplayer.widgets;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.elsavan.mediaplayer.R;
import com.elsavan.mediaplayer.base.VideoInfo;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The player frame plays a video through SystemMediaPlayer and reports its end. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MediaPlayerFrameTest {

    @Test
    public void playsRequestedVideoAndReportsCompletion() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        YbMediaPlayerFrame container = new YbMediaPlayerFrame(activity);
        activity.setContentView(container);
        final MediaPlayerFrame frame = container.getMediaPlayerFrame();

        final VideoInfo first = video("倒车入库", "https://video.example/km2/1.mp4");
        VideoInfo second = video("侧方停车", "https://video.example/km2/2.mp4");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(activity, Uri.parse(first.getUrl())),
                new ShadowMediaPlayer.MediaInfo(3000, 200));
        final int[] completions = new int[1];
        frame.setPlayerListener(new PlayerListenerAdapter() {
            @Override
            public void onPlayRequested() {
                frame.play(first);
            }

            @Override
            public void onPlayComplete() {
                completions[0]++;
            }
        });
        frame.setVideoListData(Arrays.asList(first, second));
        frame.refreshVideoList();

        // before it has a video, the play button asks the screen for one
        frame.findViewById(R.id.player_start).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals("倒车入库", text(frame, R.id.player_title));
        assertEquals("暂停", text(frame, R.id.player_play_pause));
        assertEquals(0, completions[0]);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(1, completions[0]);
        assertEquals(3000, frame.getDuration());
        assertEquals("播放", text(frame, R.id.player_play_pause));
        // the playlist's next video is offered
        assertEquals(View.VISIBLE, frame.findViewById(R.id.player_complete_panel).getVisibility());
        assertEquals("侧方停车", text(frame, R.id.video_name));
        frame.destroy();
    }

    private static VideoInfo video(String name, String url) {
        VideoInfo info = new VideoInfo();
        info.setName(name);
        info.setStreamUrl(url);
        return info;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
