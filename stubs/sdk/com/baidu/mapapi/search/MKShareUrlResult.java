// Stand-in for the map search SDK's MKShareUrlResult.
package com.baidu.mapapi.search;

/**
 * Result type the search listener names; the stand-in never answers with one.
 */
public class MKShareUrlResult {
}
