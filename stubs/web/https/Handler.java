// Stand-in for the web host that FaqActivity downloads its news from (not reachable here): the
// https handler that -Djava.protocol.handler.pkgs=web selects. It serves the file under stubs/
// that the URL's host and path name, and fails with an IOException where no such file is.
package web.https;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

public class Handler extends URLStreamHandler {
    @Override
    protected URLConnection openConnection(URL url) throws IOException {
        return new File("stubs", url.getHost() + url.getPath()).toURI().toURL().openConnection();
    }
}
