// Small stand-in for FlycoTabLayout's com.flyco.tablayout.listener.CustomTabEntity (the library is
// not served by a registry here). Only the member the tab layouts read is kept.
package com.flyco.tablayout.listener;

/**
 * Implementers give only a title here; the library's interface also asks for selected and
 * unselected icons.
 */
public interface CustomTabEntity {
    String getTabTitle();
}
