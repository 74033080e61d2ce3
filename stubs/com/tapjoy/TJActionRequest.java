// Stand-in for the Tapjoy SDK's TJActionRequest: a parameter type only; not the real SDK.
package com.tapjoy;

public interface TJActionRequest {
}
