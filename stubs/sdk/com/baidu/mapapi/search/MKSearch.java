// Stand-in for the map search SDK's search client (a map search service).
package com.baidu.mapapi.search;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.BMapManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Map search answering from the data files routes.txt and pois.txt next to this class. Every
 * answer goes to the listener on the main thread.
 *
 * routes.txt, one plan a line, tab-separated: city, method (BUS, CAR or WALK), start, end,
 * content (lines joined by "_"), distance in metres, time in seconds, node titles joined by "|".
 * A start searched by point instead of by name is the current location, start 当前位置.
 *
 * pois.txt, one POI a line, tab-separated: city, name, address, uid, type (0 place, 1 bus stop,
 * 3 subway station). A POI search finds the POIs of the city whose name contains the keyword,
 * in file order, 10 a page.
 *
 * Lines starting with # are comments. A trailing 市 of a city name is ignored.
 */
public class MKSearch {
	private static final String CURRENT_LOCATION = "当前位置";
	private static final int POI_PAGE_CAPACITY = 10;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private MKSearchListener listener;
	private String poiCity;
	private String poiKey;

	public boolean init(BMapManager manager, MKSearchListener listener) {
		this.listener = listener;
		return true;
	}

	public int transitSearch(String city, MKPlanNode start, MKPlanNode end) {
		final List<MKTransitRoutePlan> plans = new ArrayList<MKTransitRoutePlan>();
		for (String[] row : findRoutes("BUS", city, start, city, end)) {
			plans.add(new MKTransitRoutePlan(row[4], Integer.parseInt(row[5]),
					Integer.parseInt(row[6]), steps(row[7])));
		}
		final MKSearchListener l = listener;
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (plans.isEmpty()) {
					l.onGetTransitRouteResult(null, MKEvent.ERROR_RESULT_NOT_FOUND);
				} else {
					l.onGetTransitRouteResult(new MKTransitRouteResult(plans), 0);
				}
			}
		});
		return 0;
	}

	public int drivingSearch(String startCity, MKPlanNode start, String endCity, MKPlanNode end) {
		final List<MKRoutePlan> plans = routePlans("CAR", startCity, start, endCity, end);
		final MKSearchListener l = listener;
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (plans.isEmpty()) {
					l.onGetDrivingRouteResult(null, MKEvent.ERROR_RESULT_NOT_FOUND);
				} else {
					l.onGetDrivingRouteResult(new MKDrivingRouteResult(plans), 0);
				}
			}
		});
		return 0;
	}

	public int walkingSearch(String startCity, MKPlanNode start, String endCity, MKPlanNode end) {
		final List<MKRoutePlan> plans = routePlans("WALK", startCity, start, endCity, end);
		final MKSearchListener l = listener;
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (plans.isEmpty()) {
					l.onGetWalkingRouteResult(null, MKEvent.ERROR_RESULT_NOT_FOUND);
				} else {
					l.onGetWalkingRouteResult(new MKWalkingRouteResult(plans), 0);
				}
			}
		});
		return 0;
	}

	/**
	 * The data holds no bus lines, so every bus line search answers not found.
	 */
	public int busLineSearch(String city, String uid) {
		final MKSearchListener l = listener;
		handler.post(new Runnable() {
			@Override
			public void run() {
				l.onGetBusDetailResult(null, MKEvent.ERROR_RESULT_NOT_FOUND);
			}
		});
		return 0;
	}

	public int poiSearchInCity(String city, String key) {
		poiCity = city;
		poiKey = key;
		return goToPoiPage(0);
	}

	/**
	 * Answers the given page (from 0) of the last POI search; past the last page, not found.
	 */
	public int goToPoiPage(int index) {
		List<MKPoiInfo> all = new ArrayList<MKPoiInfo>();
		if (poiKey != null && poiKey.length() > 0) {
			for (String[] row : read("pois.txt", 5)) {
				if (sameCity(row[0], poiCity) && row[1].contains(poiKey)) {
					MKPoiInfo poi = new MKPoiInfo();
					poi.name = row[1];
					poi.address = row[2];
					poi.uid = row[3];
					poi.ePoiType = Integer.parseInt(row[4]);
					all.add(poi);
				}
			}
		}
		int from = index * POI_PAGE_CAPACITY;
		final ArrayList<MKPoiInfo> page = new ArrayList<MKPoiInfo>();
		if (index >= 0 && from < all.size()) {
			page.addAll(all.subList(from, Math.min(from + POI_PAGE_CAPACITY, all.size())));
		}
		final MKSearchListener l = listener;
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (page.isEmpty()) {
					l.onGetPoiResult(null, 0, MKEvent.ERROR_RESULT_NOT_FOUND);
				} else {
					l.onGetPoiResult(new MKPoiResult(page), 0, 0);
				}
			}
		});
		return 0;
	}

	private List<MKRoutePlan> routePlans(String method, String startCity, MKPlanNode start,
			String endCity, MKPlanNode end) {
		List<MKRoutePlan> plans = new ArrayList<MKRoutePlan>();
		for (String[] row : findRoutes(method, startCity, start, endCity, end)) {
			plans.add(new MKRoutePlan(new MKRoute(steps(row[7]))));
		}
		return plans;
	}

	private List<String[]> findRoutes(String method, String startCity, MKPlanNode start,
			String endCity, MKPlanNode end) {
		List<String[]> found = new ArrayList<String[]>();
		String from = nodeName(start);
		String to = nodeName(end);
		for (String[] row : read("routes.txt", 8)) {
			if (row[1].equals(method) && sameCity(row[0], startCity) && sameCity(row[0], endCity)
					&& row[2].equals(from) && row[3].equals(to)) {
				found.add(row);
			}
		}
		return found;
	}

	private static String nodeName(MKPlanNode node) {
		if (node == null) {
			return null;
		}
		if (node.name != null) {
			return node.name.trim();
		}
		return node.pt != null ? CURRENT_LOCATION : null;
	}

	private static boolean sameCity(String city, String asked) {
		if (asked == null) {
			return false;
		}
		asked = asked.trim();
		if (asked.endsWith("市")) {
			asked = asked.substring(0, asked.length() - 1);
		}
		return city.equals(asked);
	}

	private static List<MKStep> steps(String titles) {
		List<MKStep> steps = new ArrayList<MKStep>();
		for (String title : titles.split("\\|")) {
			steps.add(new MKStep(title));
		}
		return steps;
	}

	private static List<String[]> read(String file, int fields) {
		List<String[]> rows = new ArrayList<String[]>();
		InputStream in = MKSearch.class.getResourceAsStream(file);
		if (in == null) {
			throw new IllegalStateException("missing data file " + file);
		}
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
			try {
				String line;
				while ((line = reader.readLine()) != null) {
					if (line.trim().length() == 0 || line.startsWith("#")) {
						continue;
					}
					String[] row = line.split("\t");
					if (row.length != fields) {
						throw new IllegalStateException("bad line in " + file + ": " + line);
					}
					rows.add(row);
				}
			} finally {
				reader.close();
			}
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return rows;
	}
}
