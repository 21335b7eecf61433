/*
 * Searches members by a query string and a query type. doRequest builds the query fragment from
 * both params and hands it to the agent request. The MembersResult is returned to an
 * IMemberQueryListener, and a failure message goes to onFail.
 */
package com.dallavan.sdk.api.services.scala;

import com.dallavan.sdk.api.inters.IListener;
import com.dallavan.sdk.api.inters.Request;
import com.dallavan.sdk.core.AgentRequests;
import com.dallavan.sdk.model.scala.check.MembersResult;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public class MemberQueryRequest extends Request {

    public MemberQueryRequest(Map<IKey, Object> params){
        super(params);
    }

    @Override
    protected void init() {

    }

    @Override
    public void doRequest(IListener listener) {
        final IMemberQueryListener callback=(IMemberQueryListener)listener;
        String q=null;
        try {
            // URLEncoder writes spaces as "+", which are then turned into "%20"; a literal plus is
            // already "%2B", so it is unaffected. With q "tea cup" and type "name", the fragment
            // is "tea%20cup&by=name". The type value is appended without encoding.
            q = URLEncoder.encode(getStringValue(PARAMS.Q),"UTF-8").replace("+", "%20")+"&by="+getStringValue(PARAMS.QUERY_TYPE);
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this branch is not expected
            // to run.
            e.printStackTrace();
        }


        sdk.pushAgentRequest(new AgentRequests._MemberQueryRequest(q) {
            @Override
            public void onReceviceResponse(MembersResult membersResult) {
                callback.onSuccess(membersResult);
            }

            @Override
            public void onReceviceFailResponse(String errorMsg) {
                super.onReceviceFailResponse(errorMsg);
                callback.onFail(errorMsg);
            }
        });

    }

    public enum PARAMS implements IKey{
        Q{
            @Override
            public String getKey() {
                return "q";
            }
        },
        QUERY_TYPE{
            @Override
            public String getKey() {
                return "type";
            }
        }


    }

    public interface IMemberQueryListener extends IListener{
        void onSuccess(MembersResult membersResult);
    }
}
