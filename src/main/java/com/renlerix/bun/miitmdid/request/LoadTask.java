/*
 * AsyncTask bound to one Request. Android runs doInBackground on a worker thread and onPostExecute
 * on the main thread, and both are native here.
 */
package com.renlerix.bun.miitmdid.request;

import android.os.AsyncTask;

class LoadTask extends AsyncTask {
    Request task;

    LoadTask(Request request) {
        this.task = request;
    }

    @Override
    protected native Object doInBackground(Object[] params);

    protected native Request.Result a(Void... params);

    @Override
    protected native void onPostExecute(Object result);

    protected native void a(Request.Result result);
}
