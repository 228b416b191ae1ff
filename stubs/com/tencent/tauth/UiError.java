// Stand-in for the QQ open SDK's UiError: an error answer.
package com.tencent.tauth;

public class UiError {
}
