package testsupport;

import java.io.IOException;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.json.JSONObject;

/**
 * Test-only: sets the request and session state that other parts of the larger program hand to
 * the pages, then forwards to the page named by the parameter {@code forward}, as those parts do.
 * Parameters: {@code ss.NAME} a String session attribute,
 * {@code sj.NAME} a JSONObject one, {@code rs.NAME} a String request attribute. Mapped at
 * /test/*, so the path can carry what the page reads from the forwarded URI (for example
 * /test/authorization.do).
 */
public class StateServlet extends HttpServlet {

    @Override
    protected void service(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        HttpSession session = request.getSession();
        for (Map.Entry<String, String[]> e : request.getParameterMap().entrySet()) {
            String key = e.getKey();
            String value = e.getValue()[0];
            if (key.length() < 4 || key.charAt(2) != '.') {
                continue;
            }
            String name = key.substring(3);
            switch (key.substring(0, 2)) {
                case "ss": session.setAttribute(name, value); break;
                case "sj": session.setAttribute(name, new JSONObject(value)); break;
                case "rs": request.setAttribute(name, value); break;
                default: break;
            }
        }
        request.getRequestDispatcher(request.getParameter("forward")).forward(request, response);
    }
}
