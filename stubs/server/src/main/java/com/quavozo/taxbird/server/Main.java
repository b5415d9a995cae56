// Stand-in for the app's backend: runs StubServer on its own.
// java -jar stubs/server/target/server-1.0.jar <port> [outbox folder]
package com.quavozo.taxbird.server;

import java.io.IOException;
import java.nio.file.Paths;

public final class Main {
    private Main() {}

    public static void main(String[] args) throws IOException {
        if (args.length < 1 || args.length > 2 || !args[0].matches("\\d+")) {
            System.err.println("usage: java -jar server-1.0.jar <port> [outbox folder]");
            System.exit(2);
        }
        int port = Integer.parseInt(args[0]);
        StubServer server = args.length > 1 ? StubServer.start(port, Paths.get(args[1])) : StubServer.start(port);
        server.log = true;
        System.out.println("Server stand-in listening on " + server.baseUrl() + " (outbox " + server.outbox().toAbsolutePath() + ")");
    }
}
