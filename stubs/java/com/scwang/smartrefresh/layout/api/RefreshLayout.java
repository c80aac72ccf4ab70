/** Stand-in for RefreshLayout (com.scwang.smartrefresh 1.x): the interface handed to the refresh/load-more listeners. */
package com.scwang.smartrefresh.layout.api;

/**
 * Empty here; the library's RefreshLayout declares finishRefresh, finishLoadmore and the setters.
 */
public interface RefreshLayout {
}
