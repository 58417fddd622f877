/*
 * Sends form-encoded POST requests and hands the response body to the request's own parser, and
 * also checks connectivity, showing a toast when there is none. sendRequest builds a new client
 * through createClient on each call and encodes the request's params map. It returns what the
 * parser produces for a 200 response, or null otherwise. PaymentRunnable calls isNetworkAvailable
 * and then sendRequest on a pool thread.
 */
package com.payment.sdk.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicHeader;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public final class HttpUtil {
	private static Header[] headers = new BasicHeader[11];
	
	static{
		headers[0] = new BasicHeader("Appkey", "");
		headers[1] = new BasicHeader("Udid", "");
		headers[2] = new BasicHeader("Os", "");
		headers[3] = new BasicHeader("Osversion", "");
		headers[4] = new BasicHeader("Appversion", "");
		headers[5] = new BasicHeader("Sourceid", "");
		headers[6] = new BasicHeader("Ver", "");
		headers[7] = new BasicHeader("Userid", "");
		headers[8] = new BasicHeader("Usersession", "");
		headers[9] = new BasicHeader("Unique", "");
		headers[10] = new BasicHeader("Cookie", "");
	}
	
	/**
	 * Returns the parsed object, or null when the status is not 200 or when building, sending or
	 * parsing throws, because the empty catch below discards the exception; ResultHandler turns
	 * that null into a network error.
	 */
	public static Object sendRequest(PaymentRequest request){
		Object resultObj = null;
		HttpClient client = createClient();
		HttpPost httpPost = new HttpPost(request.url);
		try{
			if(request.params != null){
				List<NameValuePair> paramList = new ArrayList<>();
		        // Keys and values are cast to String, so a map holding any other type throws
		        // ClassCastException, which ends in the catch and yields null.
		        for (Iterator iter = request.params.entrySet().iterator(); iter.hasNext();) {
					Map.Entry element = (Map.Entry) iter.next();
					paramList.add(new BasicNameValuePair((String)element.getKey(),
							(String)element.getValue()));
		        }
				// The form body is encoded as GB2312; when params is null, the POST is sent with
				// no body.
				httpPost.setEntity(new UrlEncodedFormEntity(paramList, "GB2312"));
			}
			// 发送http请求
			HttpResponse httpResponse = client.execute(httpPost);
			// 获取http响应状态
			int status = httpResponse.getStatusLine().getStatusCode();
			if (status == HttpStatus.SC_OK) {
				// 获取返回entity
				HttpEntity entity = httpResponse.getEntity();
				InputStream content = entity.getContent();
				// The charset comes from the response Content-Type and is null when the server
				// declares none; the parser receives it as is.
				String charset = EntityUtils.getContentCharSet(entity);
				resultObj = request.parser.parse(content, charset);
			}
		}catch (Exception e) {
		}
		return resultObj;
	}
	 /**
	  * Builds a new client on each call, using HTTP/1.1, a UTF-8 content charset and a thread-safe
	  * connection manager that maps http to port 80 and https to 443. If setup throws, it returns
	  * a default client instead, so the result is never null.
	  */
	 private static HttpClient createClient() {
		    DefaultHttpClient httpClient = null;
			try
			{
				// use the platform's trusted certificates and default hostname verification
				SSLSocketFactory socketFactory = SSLSocketFactory.getSocketFactory();
				HttpParams params = new BasicHttpParams();
				HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
				HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);
				
				SchemeRegistry schemeRegistry = new SchemeRegistry();
				schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
				schemeRegistry.register(new Scheme("https", socketFactory, 443));
				ClientConnectionManager ccm = new ThreadSafeClientConnManager(params, schemeRegistry);
				httpClient = new DefaultHttpClient(ccm, params);
			
			} catch (Exception e) {
				httpClient = new DefaultHttpClient();
			}
			return httpClient;
	}
	 /**
	  * 
	  * @功能 :判断网络是否可用
	  * @返回值:是否成功
	  */
	  public static boolean isNetworkAvailable(Context context) {  
			ConnectivityManager cm = (ConnectivityManager) context 
			.getSystemService(Context.CONNECTIVITY_SERVICE);
			// Returns true only when an active network exists and reports itself available;
			// otherwise each call shows a short toast before returning false.
			NetworkInfo networkInfo = cm.getActiveNetworkInfo();
			if(networkInfo != null && networkInfo.isAvailable()) {//网络连接可用
			return true ;
			} else {
			Toast.makeText(context, "网络连接异常", Toast.LENGTH_SHORT)
			.show();
			return false ;
	    } 
	  } 
}
