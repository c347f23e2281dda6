/*
 * Holds one alphabet string and a nullable Boolean result, exposed both as public fields and
 * through matching getters and setters.
 */
package com.gardelor.kidslearning.ViewModels;

public class VModel_AlphabetSelectionBar {
    public String alphabet;
    /**
     * Starts as null rather than false, so a caller can tell "not set yet" apart from true or
     * false; the constructor leaves it null.
     */
    public Boolean result=null;
    public VModel_AlphabetSelectionBar(String alphabet){
        this.alphabet=alphabet;
    }

    public String getAlphabet() {
        return alphabet;
    }

    public Boolean getResult() {
        return result;
    }

    public void setAlphabet(String alphabet) {
        this.alphabet = alphabet;
    }

    public void setResult(Boolean result) {
        this.result = result;
    }
}
