package com.galneza.module.pay.fragment;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Mode of PayWebFragment: 1 = the pay URL is given, 2 = ask the presenter for it. */
@Retention(RetentionPolicy.SOURCE)
@interface PayMode {
}
