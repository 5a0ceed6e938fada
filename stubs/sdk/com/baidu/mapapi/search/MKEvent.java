// Stand-in for the map search SDK's error codes.
package com.baidu.mapapi.search;

/**
 * Error codes the search listener receives; zero means success.
 */
public class MKEvent {
	/** The start or end of a route is ambiguous. */
	public static final int ERROR_ROUTE_ADDR = 4;
	/** Nothing was found. */
	public static final int ERROR_RESULT_NOT_FOUND = 100;
}
