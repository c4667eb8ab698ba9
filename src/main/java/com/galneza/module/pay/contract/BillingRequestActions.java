/*
 * Adds nothing to BillingRequestPresenter and only gives it another name.
 */
package com.galneza.module.pay.contract;

public interface BillingRequestActions extends BillingRequestPresenter {
}
