// Stand-in for the Tapjoy SDK's TJError: a parameter type only; not the real SDK.
package com.tapjoy;

public class TJError {
}
