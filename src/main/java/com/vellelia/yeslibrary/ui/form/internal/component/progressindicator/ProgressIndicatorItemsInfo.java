/*
 * Holds the step texts of a progress indicator as three lists that callers fill in place through
 * the getters. size returns the length of the first non-empty list, checked in the order titles,
 * messages, date-times, so empty titles with three messages give 3.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.progressindicator;

import java.util.ArrayList;

//progressItem info
public class ProgressIndicatorItemsInfo {
    ArrayList<String> titles = new ArrayList<>();
    ArrayList<String> messages = new ArrayList<>();
    ArrayList<String> dataTimes = new ArrayList<>();

    public ArrayList<String> getTitles() {
        return titles;
    }

    public ArrayList<String> getMessages() {
        return messages;
    }

    public ArrayList<String> getDataTimes() {
        return dataTimes;
    }

    public int size(){
        if (titles.size() > 0) {
            return titles.size();
        } else if (messages.size() > 0) {
            return messages.size();
        } else if (dataTimes.size() > 0) {
            return dataTimes.size();
        } else {
            return 0;
        }
    }
}
