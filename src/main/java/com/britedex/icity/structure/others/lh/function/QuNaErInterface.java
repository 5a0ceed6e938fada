/*
 * Builds Qunar flight search URLs from the flight fields of a parsed JsonPrase and opens them in a
 * browser. singleTicketFlight builds a one-way query and returnTicketFlight a round-trip query.
 * Both encode origin and destination as UTF-8 and append the dates as given. Each saves the URL in
 * SharedPreferences file "zyj" under key "URL" before starting a VIEW intent.
 */
package com.britedex.icity.structure.others.lh.function;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.britedex.icity.structure.others.lh.po.JsonPrase;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class QuNaErInterface {
	
	/**
	 * The query carries origin, destination, departure date and departure time; for origin 北京 the
	 * first parameter reads searchDepartureAirport=%E5%8C%97%E4%BA%AC.
	 */
	public static void singleTicketFlight(Context tContext,JsonPrase tJsonPrase){
//		http://flight.qunar.com/site/oneway_list.htm?searchDepartureAirport=北京&searchArrivalAirport=上海&searchDepartureTime=2014-07-05&searchArrivalTime=2014-07-06&nextNDays=0&startSearch=true&fromCode=BJS&toCode=SHA&from=qunarindex
		
		StringBuffer initUrl = new StringBuffer("http://flight.qunar.com/site/oneway_list.htm");
		
		String searchDepartureAirport = "?searchDepartureAirport=";
		String searchArrivalAirport = "&searchArrivalAirport=";
		String searchDepartureTime = "&searchDepartureTime=";
		String searchArrivalTime = "&searchArrivalTime=";
		// nextNDays and startSearch are sent with the same fixed values on every query.
		String nextNdays = "&nextNDays=0&startSearch=true" ;
		String from = "&from=qunarindex";
		// If encoding throws, the stack trace is printed, and the partly built URL is still saved
		// and opened.
		try {
			// Dates and time are appended without encoding, and a null one appears as the text
			// null; a null origin or destination makes URLEncoder.encode throw, so nothing is
			// saved or opened.
			initUrl.append(searchDepartureAirport)
			.append(URLEncoder.encode(tJsonPrase.getJsonFlight().getOrigin(),"utf-8"))
			 .append(searchArrivalAirport)
			 .append(URLEncoder.encode(tJsonPrase.getJsonFlight().getDestination(),"utf-8"))
			 .append(searchDepartureTime)
			 .append(tJsonPrase.getJsonFlight().getDepartDate())
			 .append(searchArrivalTime)
			 .append(tJsonPrase.getJsonFlight().getDepartTime())
			 .append(nextNdays)
			 .append(from);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		// The flight card reopens this page from preference "zyj"/"URL".
		tContext.getSharedPreferences("zyj", Context.MODE_PRIVATE).edit().putString("URL", initUrl.toString()).commit();
		Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse(initUrl.toString())); 
		// Names the stock browser explicitly; on devices without that package any browser opens
		// the page.
		it.setClassName("com.android.browser","com.android.browser.BrowserActivity");
		try {
			tContext.startActivity(it);
		} catch (ActivityNotFoundException e) {
			// Clearing the component makes the retry an implicit intent; if no app handles the
			// URL, the ActivityNotFoundException from this second call is not caught.
			it.setComponent(null);
			tContext.startActivity(it);
		}
	}
	
	/**
	 * Round-trip variant: origin and destination become fromCity and toCity, and the departure and
	 * return dates become fromDate and toDate.
	 */
	public static void returnTicketFlight(Context tContext,JsonPrase tJsonPrase){
		//http://flight.qunar.com/site/roundtrip_list_new.htm?fromCity=北京&fromCode=BJS&toCity=上海&toCode=SHA&fromDate=2014-07-08&toDate=2014-07-11&from=qunarindex&flightPage=roundtrip_land_index
		StringBuffer initUrl = new StringBuffer("http://flight.qunar.com/site/roundtrip_list_new.htm");

		String fromCity = "?fromCity=";
		String toCity = "&toCity=";
		String fromData = "&fromDate=";
		String toDate = "&toDate=";
		String from = "&from=qunarindex";
		try {
			initUrl.append(fromCity)
			.append(URLEncoder.encode(tJsonPrase.getJsonFlight().getOrigin(),"utf-8"))
			.append(toCity)
			.append(URLEncoder.encode(tJsonPrase.getJsonFlight().getDestination(),"utf-8"))
			.append(fromData)
			.append(tJsonPrase.getJsonFlight().getDepartDate())
			.append(toDate)
			.append(tJsonPrase.getJsonFlight().getReturnDate())
			.append(from);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
		// The flight card reopens this page from preference "zyj"/"URL".
		tContext.getSharedPreferences("zyj", Context.MODE_PRIVATE).edit().putString("URL", initUrl.toString()).commit();
		Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse(initUrl.toString())); 
		// Uses the same named-browser launch and implicit fallback as singleTicketFlight.
		it.setClassName("com.android.browser","com.android.browser.BrowserActivity");
		try {
			tContext.startActivity(it);
		} catch (ActivityNotFoundException e) {
			it.setComponent(null);
			tContext.startActivity(it);
		}
	}
	
}
