// Stand-in for Firebase's com.google.firebase.iid.InstanceIdResult (not served): the token result.
package com.google.firebase.iid;

public interface InstanceIdResult {
    String getToken();
}
