/*
 * Holds the appearance settings for five named theme modes, each as its own instance of one nested
 * settings class. The outer class only stores and returns five references, and the nested class
 * only stores and returns plain values, with no parsing, validation, defaults or cross-field logic
 * anywhere. Reference fields start as null and numeric fields as zero until a setter runs, so
 * whatever fills these objects decides which values are present. Nothing links the five slots, so
 * a reader picks a slot first and then reads the individual settings from it.
 */
package com.garmetro.jkbl.bean;

/**
 * Groups the five per-mode settings objects; each slot is read and written independently, and an
 * unset slot stays null, so callers must check for null before reading a mode's settings.
 */
public class ThemeBean {


    /**
     * Every slot in this class, not only this one, uses the nested KYBThemeModeDayStandardBean
     * type, so all modes carry the identical set of fields.
     */
    private KYBThemeModeDayStandardBean kYBThemeModeDayStandard;

    /**
     * Returns whatever reference was last stored, or null if the setter has never been called.
     */
    public KYBThemeModeDayStandardBean getKYBThemeModeDayStandard() {
        return kYBThemeModeDayStandard;
    }

    /**
     * Stores the given reference as is, including null; a later change made through the same
     * nested object is seen by this getter because only the reference is kept.
     */
    public void setKYBThemeModeDayStandard(KYBThemeModeDayStandardBean kYBThemeModeDayStandard) {
        this.kYBThemeModeDayStandard = kYBThemeModeDayStandard;
    }

    /**
     * The night slot reuses the type whose name says day standard, so a night mode exposes exactly
     * the same properties as every other mode.
     */
    private KYBThemeModeDayStandardBean kYBThemeModeNight;

    /**
     * Plain read of the night slot; null until set.
     */
    public KYBThemeModeDayStandardBean getKYBThemeModeNight() {
        return kYBThemeModeNight;
    }

    /**
     * Assigning the same nested instance here and to another slot makes both slots share it, so
     * editing one mode through it also changes the other.
     */
    public void setKYBThemeModeNight(KYBThemeModeDayStandardBean kYBThemeModeNight) {
        this.kYBThemeModeNight = kYBThemeModeNight;
    }

    /**
     * A third mode slot, with the same type and the same null-until-set behaviour as the others.
     */
    private KYBThemeModeDayStandardBean kYBThemeModeDayEye;

    public KYBThemeModeDayStandardBean getKYBThemeModeDayEye() {
        return kYBThemeModeDayEye;
    }

    /**
     * Overwrites any earlier value with no merge of the old and new settings.
     */
    public void setKYBThemeModeDayEye(KYBThemeModeDayStandardBean kYBThemeModeDayEye) {
        this.kYBThemeModeDayEye = kYBThemeModeDayEye;
    }

    /**
     * A fourth mode slot, independent of the rest.
     */
    private KYBThemeModeDayStandardBean kYBThemeModeDayTraditional;

    public KYBThemeModeDayStandardBean getKYBThemeModeDayTraditional() {
        return kYBThemeModeDayTraditional;
    }

    /**
     * Stores the reference only; no check ties this slot's sort or themeName to the other slots.
     */
    public void setKYBThemeModeDayTraditional(KYBThemeModeDayStandardBean kYBThemeModeDayTraditional) {
        this.kYBThemeModeDayTraditional = kYBThemeModeDayTraditional;
    }

    /**
     * A fifth mode slot whose name is kept exactly as spelled, since the accessor names below are
     * built from it.
     */
    private KYBThemeModeDayStandardBean kYBThemeModeDayFemal;

    public KYBThemeModeDayStandardBean getKYBThemeModeDayFemal() {
        return kYBThemeModeDayFemal;
    }

    /**
     * Last of the five outer setters; like the others it accepts null, which clears the slot.
     */
    public void setKYBThemeModeDayFemal(KYBThemeModeDayStandardBean kYBThemeModeDayFemal) {
        this.kYBThemeModeDayFemal = kYBThemeModeDayFemal;
    }

    /**
     * Static nested class, so instances can be created and filled without any enclosing ThemeBean;
     * it is a flat record of 62 fields, each with exactly one getter and one setter that pass the
     * value straight through.
     */
    public static class KYBThemeModeDayStandardBean {
        /**
         * An int, so it reads as 0 when never set; nothing here orders or compares slots by it.
         */
        private int sort;
        /**
         * Colour settings in this class are held as raw Strings, so the class cannot tell a valid
         * colour from any other text, and an unset one reads as null.
         */
        private String themeColor;
        private String themeTitleColor;
        /**
         * Stored as a plain int with no range check; any int, including negatives, is accepted and
         * returned unchanged, and 0 is the unset value.
         */
        private int statusBarStyle;
        private String globalNaviBackroundColor;
        private String globalNaviSeperatorColor;
        /**
         * Image settings are also plain Strings and are never resolved or loaded here; null means
         * not provided.
         */
        private String globalNaviBackImage;
        private String globalNaviStudyNormalImage;
        private String globalNaviStudySelectImage;
        private String globalNaviSetImage;
        private String globalTextColor;
        private String answerRightTextColor;
        private String answerWrongTextColor;
        private String practiseTotalCountColor;
        private String practiseErrorCountColor;
        private String knowledgeBackgroundColor;
        private String globalBackgroundColor;
        private String naviItemTitleColor;
        private String globalSeperatorAreaColor;
        private String globalSeperatorLineColor;
        private String analyzeIndicatorColor;
        private String analyzeShareTitleColor;
        private String correctButtonBorderColor;
        private String correctButtonTitleColor;
        /**
         * Alpha values are doubles with no clamping, so 1.5, -0.2 or NaN are stored and returned
         * exactly as given, and an alpha that was never set reads as 0.0 rather than as a missing
         * value.
         */
        private double globalBackgroundAlpha;
        private double studyButtonUnselectAlpha;
        private String jumpbarImage;
        private String jumpbarButtonNormalColor;
        private String jumpbarButtonDisableColor;
        private String toolbarContainerColor;
        private String toolbarTopColor;
        private String toolbarGlobalTextColor;
        private String toolbarTopTextColor;
        private String toolbarRightTextColor;
        private String toolbarWrongTextColor;
        private String toolbarCurrentAnswerColor;
        private String toolbarSectionHeaderColor;
        private String toolbarBackgroundColor;
        private String toolbarBufferColor;
        private String toolbarValidColor;
        /**
         * The right and wrong toolbar buttons each have a light image field here and a separate
         * bright image field further down; the four are set independently, and none falls back to
         * another.
         */
        private String toolbarRightButtonLightImage;
        private String toolbarWrongButtonLightImage;
        private String toolbarTotalButtonImage;
        private String toolbarStarButtonSelectImage;
        private String toolbarStarButtonNormalImage;
        private String toolbarSubmitButtonImage;
        private String toolbarRightButtonBrightImage;
        private String toolbarWrongButtonBrightImage;
        /**
         * Like the other five double fields, this has no range check and defaults to 0.0.
         */
        private double toolbarGlobalAlpha;// 全局透明度
        private double toolbarProgressAlpha;
        private double toolbarQuestionNumberAlpha;
        private String treeMenuBackgroundColor;
        private String treeMenuDetailColor;
        private String treeMenuSeperatorColor;
        private String treeMenuSubMenuBackgroundColor;
        /**
         * Despite the arrow in its name this is a String like the colour and image fields, with
         * the same null default.
         */
        private String treeMenuTitleArrow;
        private double treeMenuIconAlpha;
        private String knowledgeButtonTextColor;
        private String practiseReplyBackgroundColor;
        private String globalCoverMaskColor;
        private String globalAdCloseImage;
        /**
         * Declared last of the fields, but its accessors sit near the top of the method list; the
         * order of declarations has no effect on behaviour.
         */
        private String themeName;


        /**
         * Returns the stored int directly; for an instance whose setter never ran this gives 0.
         */
        public int getSort() {
            return sort;
        }

        /**
         * Accepts any int, so two modes can hold the same sort value; nothing here enforces
         * uniqueness.
         */
        public void setSort(int sort) {
            this.sort = sort;
        }

        /**
         * Returns the stored reference, which may be null or empty; no fallback to another colour
         * field is applied.
         */
        public String getThemeColor() {
            return themeColor;
        }

        public void setThemeColor(String themeColor) {
            this.themeColor = themeColor;
        }

        public String getThemeTitleColor() {
            return themeTitleColor;
        }

        public void setThemeTitleColor(String themeTitleColor) {
            this.themeTitleColor = themeTitleColor;
        }

        /**
         * Returns null until setThemeName is called; the name is independent of which outer slot
         * holds this object.
         */
        public String getThemeName() {
            return themeName;
        }

        public void setThemeName(String themeName) {
            this.themeName = themeName;
        }

        /**
         * Returns the raw int with no mapping to any named style.
         */
        public int getStatusBarStyle() {
            return statusBarStyle;
        }

        public void setStatusBarStyle(int statusBarStyle) {
            this.statusBarStyle = statusBarStyle;
        }

        /**
         * The accessor keeps the field's spelling exactly, so renaming the field or the methods
         * changes the public method name that callers use.
         */
        public String getGlobalNaviBackroundColor() {
            return globalNaviBackroundColor;
        }

        public void setGlobalNaviBackroundColor(String globalNaviBackroundColor) {
            this.globalNaviBackroundColor = globalNaviBackroundColor;
        }

        public String getGlobalNaviSeperatorColor() {
            return globalNaviSeperatorColor;
        }

        public void setGlobalNaviSeperatorColor(String globalNaviSeperatorColor) {
            this.globalNaviSeperatorColor = globalNaviSeperatorColor;
        }

        public String getGlobalNaviBackImage() {
            return globalNaviBackImage;
        }

        public void setGlobalNaviBackImage(String globalNaviBackImage) {
            this.globalNaviBackImage = globalNaviBackImage;
        }

        public String getGlobalNaviStudyNormalImage() {
            return globalNaviStudyNormalImage;
        }

        public void setGlobalNaviStudyNormalImage(String globalNaviStudyNormalImage) {
            this.globalNaviStudyNormalImage = globalNaviStudyNormalImage;
        }

        public String getGlobalNaviStudySelectImage() {
            return globalNaviStudySelectImage;
        }

        public void setGlobalNaviStudySelectImage(String globalNaviStudySelectImage) {
            this.globalNaviStudySelectImage = globalNaviStudySelectImage;
        }

        public String getGlobalNaviSetImage() {
            return globalNaviSetImage;
        }

        public void setGlobalNaviSetImage(String globalNaviSetImage) {
            this.globalNaviSetImage = globalNaviSetImage;
        }

        /**
         * Plain read; a blank or null text colour is passed back unchanged for the caller to
         * handle.
         */
        public String getGlobalTextColor() {
            return globalTextColor;
        }

        public void setGlobalTextColor(String globalTextColor) {
            this.globalTextColor = globalTextColor;
        }

        /**
         * The right-answer and wrong-answer colours are separate fields, so setting one never
         * changes the other.
         */
        public String getAnswerRightTextColor() {
            return answerRightTextColor;
        }

        public void setAnswerRightTextColor(String answerRightTextColor) {
            this.answerRightTextColor = answerRightTextColor;
        }

        public String getAnswerWrongTextColor() {
            return answerWrongTextColor;
        }

        public void setAnswerWrongTextColor(String answerWrongTextColor) {
            this.answerWrongTextColor = answerWrongTextColor;
        }

        public String getPractiseTotalCountColor() {
            return practiseTotalCountColor;
        }

        public void setPractiseTotalCountColor(String practiseTotalCountColor) {
            this.practiseTotalCountColor = practiseTotalCountColor;
        }

        public String getPractiseErrorCountColor() {
            return practiseErrorCountColor;
        }

        public void setPractiseErrorCountColor(String practiseErrorCountColor) {
            this.practiseErrorCountColor = practiseErrorCountColor;
        }

        public String getKnowledgeBackgroundColor() {
            return knowledgeBackgroundColor;
        }

        public void setKnowledgeBackgroundColor(String knowledgeBackgroundColor) {
            this.knowledgeBackgroundColor = knowledgeBackgroundColor;
        }

        /**
         * This String colour is separate from the globalBackgroundAlpha double; setting one leaves
         * the other at its own value or default.
         */
        public String getGlobalBackgroundColor() {
            return globalBackgroundColor;
        }

        public void setGlobalBackgroundColor(String globalBackgroundColor) {
            this.globalBackgroundColor = globalBackgroundColor;
        }

        public String getNaviItemTitleColor() {
            return naviItemTitleColor;
        }

        public void setNaviItemTitleColor(String naviItemTitleColor) {
            this.naviItemTitleColor = naviItemTitleColor;
        }

        public String getGlobalSeperatorAreaColor() {
            return globalSeperatorAreaColor;
        }

        public void setGlobalSeperatorAreaColor(String globalSeperatorAreaColor) {
            this.globalSeperatorAreaColor = globalSeperatorAreaColor;
        }

        public String getGlobalSeperatorLineColor() {
            return globalSeperatorLineColor;
        }

        public void setGlobalSeperatorLineColor(String globalSeperatorLineColor) {
            this.globalSeperatorLineColor = globalSeperatorLineColor;
        }

        public String getAnalyzeIndicatorColor() {
            return analyzeIndicatorColor;
        }

        public void setAnalyzeIndicatorColor(String analyzeIndicatorColor) {
            this.analyzeIndicatorColor = analyzeIndicatorColor;
        }

        public String getAnalyzeShareTitleColor() {
            return analyzeShareTitleColor;
        }

        public void setAnalyzeShareTitleColor(String analyzeShareTitleColor) {
            this.analyzeShareTitleColor = analyzeShareTitleColor;
        }

        public String getCorrectButtonBorderColor() {
            return correctButtonBorderColor;
        }

        public void setCorrectButtonBorderColor(String correctButtonBorderColor) {
            this.correctButtonBorderColor = correctButtonBorderColor;
        }

        public String getCorrectButtonTitleColor() {
            return correctButtonTitleColor;
        }

        public void setCorrectButtonTitleColor(String correctButtonTitleColor) {
            this.correctButtonTitleColor = correctButtonTitleColor;
        }

        /**
         * Returns 0.0 when unset, which a caller cannot tell apart from an explicitly stored 0.0.
         */
        public double getGlobalBackgroundAlpha() {
            return globalBackgroundAlpha;
        }

        public void setGlobalBackgroundAlpha(double globalBackgroundAlpha) {
            this.globalBackgroundAlpha = globalBackgroundAlpha;
        }

        /**
         * Same contract as the other alpha getters: raw double, no clamping, 0.0 default.
         */
        public double getStudyButtonUnselectAlpha() {
            return studyButtonUnselectAlpha;
        }

        public void setStudyButtonUnselectAlpha(double studyButtonUnselectAlpha) {
            this.studyButtonUnselectAlpha = studyButtonUnselectAlpha;
        }

        /**
         * Returns the stored image string as given; no path or existence check is done.
         */
        public String getJumpbarImage() {
            return jumpbarImage;
        }

        public void setJumpbarImage(String jumpbarImage) {
            this.jumpbarImage = jumpbarImage;
        }

        public String getJumpbarButtonNormalColor() {
            return jumpbarButtonNormalColor;
        }

        public void setJumpbarButtonNormalColor(String jumpbarButtonNormalColor) {
            this.jumpbarButtonNormalColor = jumpbarButtonNormalColor;
        }

        public String getJumpbarButtonDisableColor() {
            return jumpbarButtonDisableColor;
        }

        public void setJumpbarButtonDisableColor(String jumpbarButtonDisableColor) {
            this.jumpbarButtonDisableColor = jumpbarButtonDisableColor;
        }

        /**
         * The toolbar colours from here on are each their own field; for example,
         * toolbarBackgroundColor is not derived from toolbarContainerColor.
         */
        public String getToolbarContainerColor() {
            return toolbarContainerColor;
        }

        public void setToolbarContainerColor(String toolbarContainerColor) {
            this.toolbarContainerColor = toolbarContainerColor;
        }

        public String getToolbarTopColor() {
            return toolbarTopColor;
        }

        public void setToolbarTopColor(String toolbarTopColor) {
            this.toolbarTopColor = toolbarTopColor;
        }

        public String getToolbarGlobalTextColor() {
            return toolbarGlobalTextColor;
        }

        public void setToolbarGlobalTextColor(String toolbarGlobalTextColor) {
            this.toolbarGlobalTextColor = toolbarGlobalTextColor;
        }

        public String getToolbarTopTextColor() {
            return toolbarTopTextColor;
        }

        public void setToolbarTopTextColor(String toolbarTopTextColor) {
            this.toolbarTopTextColor = toolbarTopTextColor;
        }

        public String getToolbarRightTextColor() {
            return toolbarRightTextColor;
        }

        public void setToolbarRightTextColor(String toolbarRightTextColor) {
            this.toolbarRightTextColor = toolbarRightTextColor;
        }

        public String getToolbarWrongTextColor() {
            return toolbarWrongTextColor;
        }

        public void setToolbarWrongTextColor(String toolbarWrongTextColor) {
            this.toolbarWrongTextColor = toolbarWrongTextColor;
        }

        /**
         * Plain pass-through of the stored String, null until set.
         */
        public String getToolbarCurrentAnswerColor() {
            return toolbarCurrentAnswerColor;
        }

        public void setToolbarCurrentAnswerColor(String toolbarCurrentAnswerColor) {
            this.toolbarCurrentAnswerColor = toolbarCurrentAnswerColor;
        }

        public String getToolbarSectionHeaderColor() {
            return toolbarSectionHeaderColor;
        }

        public void setToolbarSectionHeaderColor(String toolbarSectionHeaderColor) {
            this.toolbarSectionHeaderColor = toolbarSectionHeaderColor;
        }

        public String getToolbarBackgroundColor() {
            return toolbarBackgroundColor;
        }

        public void setToolbarBackgroundColor(String toolbarBackgroundColor) {
            this.toolbarBackgroundColor = toolbarBackgroundColor;
        }

        public String getToolbarBufferColor() {
            return toolbarBufferColor;
        }

        public void setToolbarBufferColor(String toolbarBufferColor) {
            this.toolbarBufferColor = toolbarBufferColor;
        }

        public String getToolbarValidColor() {
            return toolbarValidColor;
        }

        public void setToolbarValidColor(String toolbarValidColor) {
            this.toolbarValidColor = toolbarValidColor;
        }

        /**
         * Returns only the light variant; the bright variant is read through
         * getToolbarRightButtonBrightImage.
         */
        public String getToolbarRightButtonLightImage() {
            return toolbarRightButtonLightImage;
        }

        public void setToolbarRightButtonLightImage(String toolbarRightButtonLightImage) {
            this.toolbarRightButtonLightImage = toolbarRightButtonLightImage;
        }

        public String getToolbarWrongButtonLightImage() {
            return toolbarWrongButtonLightImage;
        }

        public void setToolbarWrongButtonLightImage(String toolbarWrongButtonLightImage) {
            this.toolbarWrongButtonLightImage = toolbarWrongButtonLightImage;
        }

        public String getToolbarTotalButtonImage() {
            return toolbarTotalButtonImage;
        }

        public void setToolbarTotalButtonImage(String toolbarTotalButtonImage) {
            this.toolbarTotalButtonImage = toolbarTotalButtonImage;
        }

        /**
         * The selected and normal star images are stored separately, and nothing here picks
         * between them by state.
         */
        public String getToolbarStarButtonSelectImage() {
            return toolbarStarButtonSelectImage;
        }

        public void setToolbarStarButtonSelectImage(String toolbarStarButtonSelectImage) {
            this.toolbarStarButtonSelectImage = toolbarStarButtonSelectImage;
        }

        public String getToolbarStarButtonNormalImage() {
            return toolbarStarButtonNormalImage;
        }

        public void setToolbarStarButtonNormalImage(String toolbarStarButtonNormalImage) {
            this.toolbarStarButtonNormalImage = toolbarStarButtonNormalImage;
        }

        public String getToolbarSubmitButtonImage() {
            return toolbarSubmitButtonImage;
        }

        public void setToolbarSubmitButtonImage(String toolbarSubmitButtonImage) {
            this.toolbarSubmitButtonImage = toolbarSubmitButtonImage;
        }

        public String getToolbarRightButtonBrightImage() {
            return toolbarRightButtonBrightImage;
        }

        public void setToolbarRightButtonBrightImage(String toolbarRightButtonBrightImage) {
            this.toolbarRightButtonBrightImage = toolbarRightButtonBrightImage;
        }

        public String getToolbarWrongButtonBrightImage() {
            return toolbarWrongButtonBrightImage;
        }

        public void setToolbarWrongButtonBrightImage(String toolbarWrongButtonBrightImage) {
            this.toolbarWrongButtonBrightImage = toolbarWrongButtonBrightImage;
        }

        /**
         * Reads the double documented at its field; an unset value yields 0.0.
         */
        public double getToolbarGlobalAlpha() {
            return toolbarGlobalAlpha;
        }

        public void setToolbarGlobalAlpha(double toolbarGlobalAlpha) {
            this.toolbarGlobalAlpha = toolbarGlobalAlpha;
        }

        public double getToolbarProgressAlpha() {
            return toolbarProgressAlpha;
        }

        /**
         * Stores the value exactly; for example, passing 0.35 makes getToolbarProgressAlpha return
         * 0.35 with no rounding or scaling.
         */
        public void setToolbarProgressAlpha(double toolbarProgressAlpha) {
            this.toolbarProgressAlpha = toolbarProgressAlpha;
        }

        public double getToolbarQuestionNumberAlpha() {
            return toolbarQuestionNumberAlpha;
        }

        public void setToolbarQuestionNumberAlpha(double toolbarQuestionNumberAlpha) {
            this.toolbarQuestionNumberAlpha = toolbarQuestionNumberAlpha;
        }

        /**
         * Tree menu colours follow the same rule as the rest: raw Strings, null when absent.
         */
        public String getTreeMenuBackgroundColor() {
            return treeMenuBackgroundColor;
        }

        public void setTreeMenuBackgroundColor(String treeMenuBackgroundColor) {
            this.treeMenuBackgroundColor = treeMenuBackgroundColor;
        }

        public String getTreeMenuDetailColor() {
            return treeMenuDetailColor;
        }

        public void setTreeMenuDetailColor(String treeMenuDetailColor) {
            this.treeMenuDetailColor = treeMenuDetailColor;
        }

        public String getTreeMenuSeperatorColor() {
            return treeMenuSeperatorColor;
        }

        public void setTreeMenuSeperatorColor(String treeMenuSeperatorColor) {
            this.treeMenuSeperatorColor = treeMenuSeperatorColor;
        }

        public String getTreeMenuSubMenuBackgroundColor() {
            return treeMenuSubMenuBackgroundColor;
        }

        public void setTreeMenuSubMenuBackgroundColor(String treeMenuSubMenuBackgroundColor) {
            this.treeMenuSubMenuBackgroundColor = treeMenuSubMenuBackgroundColor;
        }

        /**
         * Returns the String as given; no image or symbol lookup happens here.
         */
        public String getTreeMenuTitleArrow() {
            return treeMenuTitleArrow;
        }

        public void setTreeMenuTitleArrow(String treeMenuTitleArrow) {
            this.treeMenuTitleArrow = treeMenuTitleArrow;
        }

        /**
         * The only alpha in the tree menu group; it is independent of toolbarGlobalAlpha and
         * globalBackgroundAlpha.
         */
        public double getTreeMenuIconAlpha() {
            return treeMenuIconAlpha;
        }

        public void setTreeMenuIconAlpha(double treeMenuIconAlpha) {
            this.treeMenuIconAlpha = treeMenuIconAlpha;
        }

        public String getKnowledgeButtonTextColor() {
            return knowledgeButtonTextColor;
        }

        public void setKnowledgeButtonTextColor(String knowledgeButtonTextColor) {
            this.knowledgeButtonTextColor = knowledgeButtonTextColor;
        }

        /**
         * The name keeps the practise spelling used by the other practise fields, so search for it
         * as written.
         */
        public String getPractiseReplyBackgroundColor() {
            return practiseReplyBackgroundColor;
        }

        public void setPractiseReplyBackgroundColor(String practiseReplyBackgroundColor) {
            this.practiseReplyBackgroundColor = practiseReplyBackgroundColor;
        }

        public String getGlobalCoverMaskColor() {
            return globalCoverMaskColor;
        }

        public void setGlobalCoverMaskColor(String globalCoverMaskColor) {
            this.globalCoverMaskColor = globalCoverMaskColor;
        }

        /**
         * Returns null when no close image was provided; callers that show it need their own
         * fallback.
         */
        public String getGlobalAdCloseImage() {
            return globalAdCloseImage;
        }

        /**
         * Last setter of the nested class; like every setter here it overwrites the field with no
         * check and returns nothing.
         */
        public void setGlobalAdCloseImage(String globalAdCloseImage) {
            this.globalAdCloseImage = globalAdCloseImage;
        }
    }
}
