/*
 * Carries a report about a square entry: its id as a string, the report text and the reporter's
 * contact, all set through setters with no getters.
 */
package com.videogo.restful.bean.req;

public class ReportSquareInfo {
    public String content;
    public String reporterContact;
    public String squareId;

    public void setContent(String content) {
        this.content = content;
    }

    public void setReporterContact(String reporterContact) {
        this.reporterContact = reporterContact;
    }

    public void setSquareId(String squareId) {
        this.squareId = squareId;
    }

}
