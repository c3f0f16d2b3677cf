// Stand-in for the 91 platform SDK (com.nd.commplatform, sign-in and billing; not served by any
// registry): only the members this project calls.
package com.nd.commplatform;

public abstract class OnInitCompleteListener {
    protected abstract void onComplete(int ndFlag);
}
