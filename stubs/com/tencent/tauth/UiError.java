// Stands in for the Tencent QQ open SDK (com.tencent.tauth), which is not served: an error
// reported to an IUiListener.
package com.tencent.tauth;

/**
 * The SDK's UiError carries errorCode, errorMessage and errorDetail; this one carries nothing.
 */
public class UiError {
}
