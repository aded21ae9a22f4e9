/*
 * Hooks called by AsyncExecutor; all default to doing nothing, and onPostExecute passes the
 * background result through unchanged.
 */
package com.vellelia.yeslibrary.ui.task.async;

public abstract class BaseAsyncJob<T>{

    public T doInBackground() throws Exception {
        return null;
    }

    public void onPreExecute() {

    }

    public Object onPostExecute(T result) throws Exception {
        return result;
    }

    public void onCatchException(Exception e) {

    }

}
