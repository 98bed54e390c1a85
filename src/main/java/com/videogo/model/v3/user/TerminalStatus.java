package com.videogo.model.v3.user;

/**
 * Whether the account requires phones to be bound as terminals, and whether this phone is bound.
 */
public class TerminalStatus {
    public int terminalBinded;
    public int terminalOpened;

    public TerminalStatus() {
    }

    public TerminalStatus(int terminalBinded, int terminalOpened) {
        this.terminalBinded = terminalBinded;
        this.terminalOpened = terminalOpened;
    }

    public int getTerminalBinded() {
        return terminalBinded;
    }

    public void setTerminalBinded(int terminalBinded) {
        this.terminalBinded = terminalBinded;
    }

    public int getTerminalOpened() {
        return terminalOpened;
    }

    public void setTerminalOpened(int terminalOpened) {
        this.terminalOpened = terminalOpened;
    }
}
