// Stand-in for the vsofo SMS billing SDK's result callback (third party, on no registry).
package com.vsofo.vpaysmszf;

public interface IPayResultCallback {
    void onPayResult(int code, String msg, String extra);
}
