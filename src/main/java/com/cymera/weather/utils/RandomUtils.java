/*
 * Supplies random numbers, date helpers and builders that turn an hour-indexed map into
 * chart-ready lists. arryData and arryPressureData each append 24 hourly entries to two parallel
 * lists: a value list and a flag list where true marks a real reading. They then insert one
 * padding value at the front and one at the end. The builders share static fields, so data0
 * carries over from one call to the next. yesterTime and timecha use the same yyyy-MM-dd HH:mm:ss
 * format.
 */
package com.cymera.weather.utils;

import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.ListIterator;

public class RandomUtils {
	private static float minData;
	private static float maxData;
	private static float newData;
	/**
	 * data0 starts at 0 and keeps the last value parsed by either builder.
	 */
	private static float data0;
	/**随机非负数--int              */
	public static int Random(int i){
		double rad = Math.random();
		// For a positive i the result is between 0 and i-1; for example, i 10 with a draw of 0.57
		// gives 5.
		int data = (int) (i * rad) ;
		return data;
	}
	/**随机正数和负数--int              */
	public static int RandomZF(int i){
		int d0 = Random(i);
		int d1 = Random(i);
		// Needs i of at least 2, because for smaller i both draws are always 0 and this loop never
		// ends; the result is never 0, so RandomZF(4) gives -3 to 3.
		while (d0== d1) {//防止d0和d1相等
			d1 = Random(i);
		}
		int ranF= d0- d1;
		return ranF;
	}
	/**在数组中插入值         */
	public static float[] insertElement(float a[], float e, int p) {
		// p must be between 0 and a.length; for example, {1,2,3} with e 9 at p 1 gives {1,9,2,3}.
		int newlen = a.length + 1;
		float[] b = new float[newlen];
		// 把原数组的内容填充到新数组
		System.arraycopy(a, 0, b, 0, p);
		b[p] = e;
		System.arraycopy(a, p, b, p + 1, a.length - p);
		return b;
	}
	/**获取前一天时间         */
	public static String yesterTime(){
		Calendar   cal=Calendar.getInstance();//使用默认时区和语言环境获得一个日历。　　　　
		cal.setTime(new Date());
		// Goes back 24 hours from the current time, in the default time zone.
		cal.add(Calendar.HOUR,-24);
		SimpleDateFormat   formatter   =   new   SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String   beforeD   =   formatter.format(cal.getTime());

		return beforeD;
	}
	/**获取时间组合          */
	public static int TimeComb(int i){
		Calendar ca=Calendar.getInstance();//使用默认时区和语言环境获得一个日历。
		ca.setTime(new Date());
		ca.add(Calendar.HOUR,-i);
		// Hour of day in the default time zone; for example, at 02:15 with i 3 this gives 23.
		int hour= ca.getTime().getHours();
		return hour;
	}
	/**获取时间组合之后操作          */
	public static void timeWrite(int i,TextView textView){
		textView.setText(TimeComb(i)+":00");

	}
	/**两个时间差(小时) */
	public static long timecha(String time1,String time2) {
		SimpleDateFormat d =new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		long betweenHours = 0;
		try {
			java.util.Date date1 = d.parse(time1);
			java.util.Date date2 = d.parse(time2);
			long diff = date1.getTime() - date2.getTime();//毫秒ms
			// Integer division truncates toward zero, so 10:00:00 minus 07:30:00 gives 2; a string
			// that fails to parse leaves the result at 0.
			long hours = diff / ( 1000 * 60 * 60);
			betweenHours = hours;
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return betweenHours;
	}
	/**集合反序输出      */
	public static ArrayList sortArr(ArrayList arrayList) {
		arrayList.iterator();
		// Runs the iterator to the end and then walks back, so the new list holds the elements in
		// reverse order and the input list is left unchanged.
		ListIterator<Float> li=arrayList.listIterator();
		ArrayList<Float> newArr= new ArrayList<Float>();
		while(li.hasNext()){
			li.next();
		}
		while(li.hasPrevious()){
			newArr.add(li.previous());
		}
		return newArr;
	}
	//24小时一组数据存取
	public static void arryData(HashMap hmData, ArrayList arrayList, ArrayList arrayListTF, int ads){
		///数据为空的时候，随机生成
		for (int i = 0; i < 24; i++) {
			// Keys are looked up as Integer hours, so a map keyed by strings counts as having no
			// data at all.
			if(hmData.get(i)==null||"".equals(hmData.get(i))){
				// Takes the last non-empty hour of the whole day as the base, not the nearest one;
				// for example, with readings only at hours 3 and 20, data0 becomes hour 20's
				// value. If no hour has a value, data0 keeps whatever an earlier call left in it.
				for (int j = 0; j < 24; j++) {
					if(hmData.get(j)!=null&&!"".equals(hmData.get(j))){
						data0= Float.parseFloat(hmData.get(j).toString()+"");
					}}
				// ads must be at least 2 (see RandomZF); the filler then differs from data0 by 1
				// to ads-1.
				newData =data0+RandomZF(ads);
				arrayList.add(newData);
				arrayListTF.add(false);
			}else {
				// A non-numeric value throws NumberFormatException out of this method.
				arrayList.add(Float.parseFloat(hmData.get(i)+""));
				arrayListTF.add(true);
			}
		}
		// Both padding values lie within 3 of data0.
		minData =data0 + RandomZF(4)  ;//随机生成一个最小的
		maxData =data0 + RandomZF(4) ;//随机生成一个最大的
		// The result holds 26 values with minData first and maxData last, each flag at its value's
		// index.
		arrayList.add(0,minData);
		arrayListTF.add(0,false);
		arrayList.add(maxData);
		arrayListTF.add(false);
	}
	//24小时一组数据存取
	public static void arryPressureData(HashMap hmData, ArrayList ad, ArrayList adTF){
		///数据为空的时候，填入1
		for (int i = 0; i < 24; i++) {
			if(hmData.get(i)==null||"".equals(hmData.get(i))){
				// This scan only updates the shared data0, which a later arryData call may start
				// from.
				for (int j = 0; j < 24; j++) {
					if(hmData.get(j)!=null&&!"".equals(hmData.get(j))){
						data0= Float.parseFloat(hmData.get(j).toString()+"");
					}}
				// Empty pressure hours become 1.0 instead of a random value.
				ad.add(1.0F);
				adTF.add(false);
			}else {
				ad.add(Float.parseFloat(hmData.get(i)+""));
				adTF.add(true);
			}
		}
		minData =1;
		maxData =1;
		ad.add(0, minData);
		adTF.add(0, false);
		ad.add(maxData);
		adTF.add(false);
	}

	private static int lastTemps;
}
