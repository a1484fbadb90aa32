/*
 * Public interface with no members, so implementing it adds no methods to provide.
 */
package com.garmetro.jkbl.module.web.bridge;

public interface WebBridge {

}
