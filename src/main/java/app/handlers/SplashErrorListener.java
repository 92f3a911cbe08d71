/*
 * A Volley error listener that does nothing with the error. It is reached through its shared
 * static instance.
 */
package app.handlers;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class SplashErrorListener implements Response.ErrorListener {
    public static final SplashErrorListener instance=new SplashErrorListener();
    @Override
    public final void onErrorResponse(VolleyError error) {
    }
}
