/*
 * Holds one colour quiz question: a sound int, a question image int, an array of answer strings
 * and the correct answer string. Nothing checks that the correct answer appears in the options
 * array.
 */
package com.gardelor.kidslearning.ViewModels;

public class VModel_ModuleColorsQuiz {
    public int soundResource,questionImage;
    public String[] lstAnswerOptions;
    public String correctOption;

    /**
     * The options array is stored by reference, so later writes to the caller's array change this
     * question's options. A null or empty array is accepted.
     */
    public VModel_ModuleColorsQuiz(int soundResource, int questionImage, String []lstAnswerOptions, String correctOption) {
        this.soundResource = soundResource;
        this.questionImage = questionImage;
        this.lstAnswerOptions = lstAnswerOptions;
        this.correctOption = correctOption;
    }

    public String getCorrectOption() {
        return correctOption;
    }

    /**
     * Returns the stored array itself, not a copy. Assigning to its elements changes the question
     * in place.
     */
    public String []getLstAnswerOptions() {
        return lstAnswerOptions;
    }

    public int getQuestionImage() {
        return questionImage;
    }

    public int getSoundResource() {
        return soundResource;
    }

    public void setCorrectOption(String correctOption) {
        this.correctOption = correctOption;
    }

    public void setLstAnswerOptions(String []lstAnswerOptions) {
        this.lstAnswerOptions = lstAnswerOptions;
    }

    public void setQuestionImage(int questionImage) {
        this.questionImage = questionImage;
    }

    public void setSoundResource(int soundResource) {
        this.soundResource = soundResource;
    }
}
