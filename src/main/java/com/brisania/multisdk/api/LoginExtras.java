/*
 * Has no fields; SDKInterface.login takes it as an extra argument, and the adapters here ignore
 * it.
 */
package com.brisania.multisdk.api;

public class LoginExtras {
}
