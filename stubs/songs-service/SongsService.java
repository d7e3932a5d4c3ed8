// Stand-in for the songs web service, which can't be reached here. It answers GET on the path of
// Const.TOP_10_SONGS_OF_THE_WEEK with the ten songs that have the most plays in a chart file, read on
// each request, one song a line: plays | youtube_id | title | artist. Other paths answer 404.
// Run: java stubs/songs-service/SongsService.java PORT CHART_FILE
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.temporal.IsoFields;
import java.util.Comparator;
import java.util.List;

public class SongsService {

    static final String PATH = "/web-services/top-10-songs/v1/top-10-songs-of-the-week.php";

    public static void main(String[] args) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/", exchange -> {
            boolean found = exchange.getRequestMethod().equals("GET") && exchange.getRequestURI().getPath().equals(PATH);
            byte[] body = (found ? topTen(Path.of(args[1])) : "Not found").getBytes("UTF-8");
            exchange.sendResponseHeaders(found ? 200 : 404, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }

    static String topTen(Path chart) throws IOException {
        List<String[]> songs = Files.readAllLines(chart).stream().filter(line -> !line.isBlank())
            .map(line -> line.trim().split("\\s*\\|\\s*"))
            .sorted(Comparator.comparingLong((String[] song) -> -Long.parseLong(song[0]))).limit(10).toList();
        LocalDate today = LocalDate.now();
        StringBuilder json = new StringBuilder("{\"title\":" + quote("Top 10 Songs of week "
            + today.get(IsoFields.WEEK_OF_WEEK_BASED_YEAR) + ", " + today.get(IsoFields.WEEK_BASED_YEAR)) + ",\"songs\":[");
        for (int i = 0; i < songs.size(); i++) {
            String[] song = songs.get(i);
            json.append(i == 0 ? "{" : ",{").append("\"position\":\"" + (i + 1) + "\",\"title\":" + quote(song[2])
                + ",\"youtube_id\":" + quote(song[1]) + ",\"thumbnail\":" + quote("https://img.youtube.com/vi/" + song[1] + "/default.jpg")
                + ",\"artist\":" + quote(song[3]) + "}");
        }
        return json.append("]}").toString();
    }

    static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
