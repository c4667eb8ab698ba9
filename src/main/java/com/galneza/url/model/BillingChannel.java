/*
 * Read-only view of a billing channel: status, pay type and sub-items.
 */
package com.galneza.url.model;

import java.util.List;

public interface BillingChannel {
    String getStatus();

    String getPayType();

    List<PayItem> getSubTypes();
}
