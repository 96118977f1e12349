// Stand-in for the old Facebook SDK's Graph response (sign-in services are not rebuilt; see Request).
package com.facebook;

public class Response {
}
