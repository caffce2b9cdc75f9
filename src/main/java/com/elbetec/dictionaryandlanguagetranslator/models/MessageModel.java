/*
 * Holds one immutable chat row ready for display. It carries whole LanguageModel objects where
 * MessageEntity stores only the language codes, so converting between the two goes through a code
 * lookup such as AppMethods.findLanguage. That lookup returns null for an unknown code.
 */
package com.elbetec.dictionaryandlanguagetranslator.models;

/**
 * One chat row as shown: both texts, both languages and the pane type (1 in, 2 out).
 */
public class MessageModel {
    private final String inputMsg;
    private final String outputMsg;
    private final LanguageModel inputLanguage;
    private final LanguageModel outPutLanguage;
    /**
     * Is 1 for input or 2 for output, and is carried unchanged to and from MessageEntity.msgType.
     */
    private final int msgType;

    public MessageModel(String inputMsg, String outputMsg, LanguageModel inputLanguage,
                        LanguageModel outPutLanguage, int msgType) {
        this.inputMsg = inputMsg;
        this.outputMsg = outputMsg;
        this.inputLanguage = inputLanguage;
        this.outPutLanguage = outPutLanguage;
        this.msgType = msgType;
    }

    public String getInputMsg() {
        return inputMsg;
    }

    public String getOutputMsg() {
        return outputMsg;
    }

    public LanguageModel getInputLanguage() {
        return inputLanguage;
    }

    public LanguageModel getOutPutLanguage() {
        return outPutLanguage;
    }

    public int getMsgType() {
        return msgType;
    }
}
