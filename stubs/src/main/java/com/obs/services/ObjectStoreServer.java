/*
 * Stand-in for the object store that ObsClient talks to: a small HTTP server on a loopback port
 * that keeps each object uploaded with PUT /<bucket>/<object> as the file <folder>/<bucket>/<object>
 * and gives it back on GET. Run alone: ObjectStoreServer <folder> [port], port 0 or none for a free one.
 */
package com.obs.services;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class ObjectStoreServer {
  private final Path folder;
  private final HttpServer server;

  private ObjectStoreServer(Path folder, int port) throws IOException {
    this.folder = folder.toAbsolutePath().normalize();
    this.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
    server.createContext("/", this::handle);
  }

  public static ObjectStoreServer start(Path folder, int port) throws IOException {
    ObjectStoreServer store = new ObjectStoreServer(folder, port);
    store.server.start();
    return store;
  }

  /** The endpoint to hand to ObsClient. */
  public String endpoint() {
    return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort();
  }

  public void stop() {
    server.stop(0);
  }

  private void handle(HttpExchange exchange) throws IOException {
    try (InputStream body = exchange.getRequestBody()) {
      Path file = folder.resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
      String method = exchange.getRequestMethod();
      if (!file.startsWith(folder) || folder.relativize(file).getNameCount() < 2) {
        // Not of the form /<bucket>/<object>.
        exchange.sendResponseHeaders(400, -1);
      } else if (method.equals("PUT")) {
        Files.createDirectories(file.getParent());
        Files.copy(body, file, StandardCopyOption.REPLACE_EXISTING);
        exchange.sendResponseHeaders(200, -1);
      } else if (method.equals("GET") && Files.isRegularFile(file)) {
        exchange.sendResponseHeaders(200, Files.size(file));
        try (OutputStream out = exchange.getResponseBody()) {
          Files.copy(file, out);
        }
      } else {
        exchange.sendResponseHeaders(method.equals("GET") ? 404 : 405, -1);
      }
    } finally {
      exchange.close();
    }
  }

  public static void main(String[] args) throws IOException {
    ObjectStoreServer store = start(Paths.get(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 0);
    System.out.println("object store at " + store.endpoint() + ", keeping objects under " + store.folder);
  }
}
