// Stand-in for the iFlytek speech SDK's RecognizerResult: one piece of dictation result, as the SDK's json text.
package com.iflytek.cloud;

public class RecognizerResult {
    private final String resultString;

    public RecognizerResult(String resultString) {
        this.resultString = resultString;
    }

    public String getResultString() {
        return resultString;
    }
}
