/*
 * Adds nothing to BillingListPresenter and only gives it another name.
 */
package com.galneza.module.pay.contract;

public interface BillingActions extends BillingListPresenter {
}
