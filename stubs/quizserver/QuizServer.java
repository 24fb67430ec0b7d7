// Replacement for the quiz server, which can't be had here. It answers the three GET requests the
// app makes (chapters of a topic, paper ids of a chapter, questions of a paper), under both path
// prefixes the app names, from quiz-data.json beside it: every count is counted and every list
// looked up there; an unknown id gives an empty array. It needs no credentials.
package quizserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuizServer implements HttpHandler {

	private final HttpServer server;
	private final JSONObject topics;

	private QuizServer(int port) throws IOException, JSONException {
		InputStream in = QuizServer.class.getResourceAsStream("quiz-data.json");
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		in.transferTo(bytes);
		in.close();
		topics = new JSONObject(bytes.toString(StandardCharsets.UTF_8)).getJSONObject("topics");
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/quiz_App.svc/mobile/", this);
		server.createContext("/app_service.svc/mobile/", this);
		server.start();
	}

	/** Starts the server on loopback; port 0 takes a free port. */
	public static QuizServer start(int port) throws IOException, JSONException {
		return new QuizServer(port);
	}

	/** The scheme, host and port that the app's quiz.server setting takes. */
	public String address() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		// The path ends in mobile/{kind}/{id}/app.
		String[] parts = exchange.getRequestURI().getPath().split("/");
		String body = null;
		if ("GET".equals(exchange.getRequestMethod()) && parts.length == 6 && "app".equals(parts[5])) {
			try {
				body = answer(parts[3], parts[4]);
			} catch (JSONException e) {
				throw new IOException(e);
			}
		}
		byte[] out = (body == null ? "not found" : body).getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", body == null ? "text/plain" : "application/json");
		exchange.sendResponseHeaders(body == null ? 404 : 200, out.length);
		OutputStream os = exchange.getResponseBody();
		os.write(out);
		os.close();
	}

	private String answer(String kind, String id) throws JSONException {
		JSONArray result = new JSONArray();
		if (kind.equals("chapters")) {
			JSONArray chapters = topics.optJSONArray(id);
			for (int i = 0; chapters != null && i < chapters.length(); i++) {
				JSONObject chapter = chapters.getJSONObject(i);
				JSONArray papers = chapter.getJSONArray("papers");
				int questions = 0;
				for (int j = 0; j < papers.length(); j++) {
					questions += papers.getJSONObject(j).getJSONArray("questions").length();
				}
				result.put(new JSONObject().put("qbc_nameofchapter", chapter.getString("name"))
						.put("qbc_id", chapter.getString("id"))
						.put("qbc_no_of_papers", papers.length())
						.put("qbc_no_of_questions", questions));
			}
			return new JSONObject().put("chapters_namesresult", result).toString();
		}
		if (kind.equals("papers")) {
			JSONObject chapter = findChapter(id, false);
			JSONArray papers = chapter == null ? new JSONArray() : chapter.getJSONArray("papers");
			for (int i = 0; i < papers.length(); i++) {
				result.put(new JSONObject().put("paper_id", papers.getJSONObject(i).getString("id")));
			}
			return new JSONObject().put("paper_idsresult", result).toString();
		}
		if (kind.equals("questions")) {
			JSONObject chapter = findChapter(id, true);
			JSONArray papers = chapter == null ? new JSONArray() : chapter.getJSONArray("papers");
			for (int i = 0; i < papers.length(); i++) {
				if (!papers.getJSONObject(i).getString("id").equals(id)) {
					continue;
				}
				JSONArray questions = papers.getJSONObject(i).getJSONArray("questions");
				for (int j = 0; j < questions.length(); j++) {
					JSONObject question = questions.getJSONObject(j);
					JSONArray choices = question.getJSONArray("choices");
					JSONArray answers = new JSONArray();
					for (int k = 0; k < choices.length(); k++) {
						answers.put(new JSONObject().put("choice", choices.getString(k)));
					}
					result.put(new JSONObject().put("answer", answers)
							.put("q_desc", question.getString("question"))
							.put("q_answer_explaination", question.getString("explanation"))
							.put("q_answer_choice", question.getString("answer"))
							.put("qbt_hint_for_complete_chapter", chapter.optString("hint"))
							.put("Q_help_text", question.optString("help")));
				}
			}
			return new JSONObject().put("qtions_dataresult", result).toString();
		}
		return null;
	}

	/** The chapter with this id, or with byPaper the chapter holding the paper of this id. */
	private JSONObject findChapter(String id, boolean byPaper) throws JSONException {
		JSONArray names = topics.names();
		for (int t = 0; names != null && t < names.length(); t++) {
			JSONArray chapters = topics.getJSONArray(names.getString(t));
			for (int i = 0; i < chapters.length(); i++) {
				JSONObject chapter = chapters.getJSONObject(i);
				JSONArray papers = chapter.getJSONArray("papers");
				boolean found = !byPaper && chapter.getString("id").equals(id);
				for (int j = 0; byPaper && j < papers.length(); j++) {
					found |= papers.getJSONObject(j).getString("id").equals(id);
				}
				if (found) {
					return chapter;
				}
			}
		}
		return null;
	}

	/** Runs the server by itself: the first argument is the loopback port (8080 when absent). */
	public static void main(String[] args) throws Exception {
		QuizServer quizServer = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("Quiz server replacement at " + quizServer.address());
	}
}
