/*
 * Holds one counting question: an index, a question image int, a sound int, the question text and
 * an int array of answer options. The constructor derives the correct answer from the index. The
 * options array is kept by reference, and nothing checks that it contains the derived answer.
 */
package com.gardelor.kidslearning.ViewModels;

public class VModel_ModuleNumbers {
    public int index;
    public int questionImageResource;
    public int soundResource;
    public String strQuestion;
    public int[] lstAnswerOptions;
    public int correctOption;

    /**
     * There is no parameter for the correct answer; it is computed below instead.
     */
    public VModel_ModuleNumbers(int index, int questionImageResource, int soundResource, String strQuestion, int[] lstAnswerOptions) {
        this.index = index;
        this.questionImageResource = questionImageResource;
        this.soundResource = soundResource;
        this.strQuestion = strQuestion;
        this.lstAnswerOptions = lstAnswerOptions;
        // The answer is always one more than the index: index 0 gives 1, and index 4 gives 5.
        // setIndex does not recompute it, so changing the index later leaves the old answer unless
        // setCorrectOption is also called.
        this.correctOption =index+1;
    }

    public int getCorrectOption() {
        return correctOption;
    }

    public int getIndex() {
        return index;
    }

    public int[] getLstAnswerOptions() {
        return lstAnswerOptions;
    }

    public int getQuestionImageResource() {
        return questionImageResource;
    }

    public int getSoundResource() {
        return soundResource;
    }

    public String getStrQuestion() {
        return strQuestion;
    }

    /**
     * Overrides the derived index+1 value, and later calls to setIndex keep this override.
     */
    public void setCorrectOption(int correctOption) {
        this.correctOption = correctOption;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setLstAnswerOptions(int[] lstAnswerOptions) {
        this.lstAnswerOptions = lstAnswerOptions;
    }

    public void setQuestionImageResource(int questionImageResource) {
        this.questionImageResource = questionImageResource;
    }

    public void setSoundResource(int soundResource) {
        this.soundResource = soundResource;
    }

    public void setStrQuestion(String strQuestion) {
        this.strQuestion = strQuestion;
    }
}
