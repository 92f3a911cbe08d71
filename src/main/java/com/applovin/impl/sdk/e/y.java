/*
 * Abstract base for classes that send a JSON object as a POST body and pass the outcome to a
 * caller's listener. Subclasses supply the string that a() returns, the int that h() gives the
 * request builder, and extra body fields through a(JSONObject). i() builds a body, and a(data,
 * listener) sends one.
 */
package com.applovin.impl.sdk.e;

import com.applovin.impl.sdk.utils.JsonUtils;
import com.applovin.impl.sdk.utils.StringUtils;

import org.json.JSONObject;

public abstract class y extends a
{
    public y(String str, com.applovin.impl.sdk.p pVar)
    {
        super(str, pVar);
    }

    public abstract String a();

    public void a(int i)
    {
        com.applovin.impl.sdk.utils.i_2.a(i, f);
    }

    public abstract void a(JSONObject jsonobject);

    // Posts the data and forwards the response to the listener
    public void a(final JSONObject data, final com.applovin.impl.sdk.network.b_2.c_2<JSONObject> listener)
    {
        // Both URL values come from the same a() string passed to two different helpers, and the
        // POST body is data exactly as given.
        com.applovin.impl.sdk.network.c_2 request = ((com.applovin.impl.sdk.network.c_2.a) com.applovin.impl.sdk.network.c_2.a(f).a(com.applovin.impl.sdk.utils.i_2.a(a(), f)).c(com.applovin.impl.sdk.utils.i_2.b(a(), f)).a(com.applovin.impl.sdk.utils.i_2.e(f)).b("POST").a(data).d(f.a(com.applovin.impl.sdk.c.b_2.fm).booleanValue())).a((Object) new JSONObject()).a(h()).a();
        // The anonymous subclass only relays: the (int, String, JSONObject) callback and the
        // (JSONObject, int) callback each go straight to the listener with their arguments
        // unchanged.
        u<JSONObject> task = new u<JSONObject>(request, f) {

            @Override
            public void a(int i, String s, JSONObject jsonobject)
            {
                listener.a(i, s, jsonobject);
            }

            @Override
            public void a(JSONObject jsonobject, int i)
            {
                listener.a(jsonobject, i);
            }
        };
        task.a(com.applovin.impl.sdk.c.b_2.bh);
        task.b(com.applovin.impl.sdk.c.b_2.bi);
        f.M().a(task);
    }

    public abstract int h();

    /**
     * Builds the body. Each of the three fields is added only when its boolean flag read through
     * f.a is true, and cuid also needs a valid string. Subclass fields from a(JSONObject) are
     * added last, after the optional ones.
     */
    public JSONObject i()
    {
        JSONObject jsonobject = new JSONObject();
        String s = f.o();
        if (f.a(com.applovin.impl.sdk.c.b_2.dL).booleanValue() && StringUtils.isValidString(s))
        {
            JsonUtils.putString(jsonobject, "cuid", s);
        }
        if (f.a(com.applovin.impl.sdk.c.b_2.dN).booleanValue())
        {
            JsonUtils.putString(jsonobject, "compass_random_token", f.p());
        }
        if (f.a(com.applovin.impl.sdk.c.b_2.dP).booleanValue())
        {
            JsonUtils.putString(jsonobject, "applovin_random_token", f.q());
        }
        a(jsonobject);
        return jsonobject;
    }
}
