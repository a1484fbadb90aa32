/*
 * Declares no methods or constants, so it serves only as a type name.
 */
package com.garmetro.jkbl.module.web.view;

public interface ILinkWebView {
}
