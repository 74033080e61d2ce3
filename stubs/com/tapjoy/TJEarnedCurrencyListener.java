// Stand-in for the Tapjoy SDK's TJEarnedCurrencyListener; not the real SDK.
package com.tapjoy;

public interface TJEarnedCurrencyListener {

    void onEarnedCurrency(String currencyName, int amount);
}
