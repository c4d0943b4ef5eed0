/*
 * Stand-in for the object store's own client library, which this build does not fetch. It has
 * only the members the project calls, and really sends each object to the store's endpoint over
 * HTTP: PUT <endPoint>/<bucket>/<object>. ObjectStoreServer beside it is a store that takes it.
 */
package com.obs.services;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class ObsClient {
  private final String ak;
  private final String sk;
  private final String securityToken;
  private final String endPoint;

  public ObsClient(String ak, String sk, String securityToken, String endPoint) {
    this.ak = ak;
    this.sk = sk;
    this.securityToken = securityToken;
    this.endPoint = endPoint.contains("://") ? endPoint : "http://" + endPoint;
  }

  /**
   * Uploads the stream as bucketName/objectName. Throws when the store cannot be reached or does
   * not take the object.
   */
  public void putObject(String bucketName, String objectName, InputStream input) throws IOException {
    String path = "/" + bucketName + "/" + objectName;
    HttpURLConnection connection = (HttpURLConnection) new URL(endPoint + path).openConnection();
    try {
      connection.setRequestMethod("PUT");
      connection.setDoOutput(true);
      // The secret key itself is not sent: it signs the request, the access key names the signer.
      connection.setRequestProperty("x-access-key", ak);
      connection.setRequestProperty("x-security-token", securityToken);
      connection.setRequestProperty("x-signature", sign("PUT " + path));
      try (OutputStream out = connection.getOutputStream()) {
        input.transferTo(out);
      }
      int status = connection.getResponseCode();
      if (status / 100 != 2) {
        throw new IOException("PUT " + path + " was refused by " + endPoint + ": HTTP " + status);
      }
    } finally {
      connection.disconnect();
    }
  }

  /** Releases nothing: each putObject opens its own connection and disconnects it. */
  public void close() {
  }

  private String sign(String request) throws IOException {
    try {
      Mac mac = Mac.getInstance("HmacSHA256");
      mac.init(new SecretKeySpec(sk.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
      return Base64.getEncoder().encodeToString(mac.doFinal(request.getBytes(StandardCharsets.UTF_8)));
    } catch (java.security.GeneralSecurityException e) {
      throw new IOException(e);
    }
  }
}
