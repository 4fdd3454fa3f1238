/*
 * WebApiStub: a small working stand-in for the company's gate-pass web API, for running and
 * testing the app here (the real server cannot be had).
 *
 * It keeps its state in memory, loaded at start from stubs/seed.json (relative to the working
 * directory), and computes every answer from that state and the request. Printers and face
 * devices are only recorded (print jobs, device registrations). It answers under any base path:
 * a request is matched by the ending /api/<Controller>/<Method> of its path, case-insensitively,
 * so the app's base URL can be http://127.0.0.1:<port>/<any API name>.
 *
 * Run: java -cp <classes>:gson-2.3.1.jar webapi.stub.WebApiStub [port]   (default 8080)
 */
package webapi.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

public final class WebApiStub {

    public static final String SESSION_COOKIE = "ASP.NET_SessionId";
    public static final String INVALID_SESSION = "Invalid Session. Please try to login again.";
    /** Times as the app shows them: raw text, day first like its own date and time fields. */
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm:ss");

    /** Route (controller/method, lower case) to its HTTP method. */
    private static final Map<String, String> ROUTES = new HashMap<String, String>();
    static {
        String[] r = {
            "login/login", "POST", "selectdate/selectsitev1", "GET", "selectdate/selectcontrol", "GET",
            "selectdate/selectdateok", "POST", "visitorlog/getprinterlist", "GET", "visitorlog/getmaxpassno", "GET",
            "visitorlog/getemployeelist", "GET", "employeeimage/getemployeelist", "GET",
            "visitorlog/getvisitorlist", "GET", "visitorlog/visitorhistory", "GET", "visitorlog/getvisitordetails", "GET",
            "visitorlog/visitorinentry", "POST", "visitorlog/getvisitorinlist", "GET",
            "visitorlog/visitoroutentry", "POST", "visitorlog/visitorpassprint", "GET",
            "visitorlog/getvisitorinfolist", "GET", "visitorlog/visitorregisterondevice", "GET",
            "visitorlog/registerfaceoutentryforvisitor", "POST"};
        for (int i = 0; i < r.length; i += 2) ROUTES.put(r[i], r[i + 1]);
    }

    // ---- state shapes (seed.json uses the same names) ----
    static class User { String UserCode, Password, UserID, FirstName, LastName, UserName, UserWorkEmail, UserWorkMobile, UserWorkExtension; }
    static class Site { String SiteCode, SiteName, CoCode; }
    static class Period { int PKId; String SiteCode, StartDate, EndDate, FinPeriod; }
    static class Printer { String Text, Value; }
    static class Employee { String EmpCode, EmpName, EmpDept, EmpDesg, EmpImg, EmpGender, Status; int DeptId; }

    public static class Visitor {
        public int VisitorId;
        public String NamePrefix, FirstName, MiddleName, LastName, FullName, Gender, Company, Address, MobileNo, Email, Photo, VehicleNo;
    }

    /** One person on a pass: the visitor (SrNo 1) or an additional visitor (SrNo 2.., no name). */
    public static class Person {
        public int SrNo;
        public String GateAttVisitorId, PersonName, MobileNo, Photo;
        public boolean Inside;
    }

    public static class Pass {
        public int GatePassNo, VisitorId, AddlVisitorCnt;
        public String InTime, OutTime, WorkType, Luggage, VehicleNo, VisitorSign, SecuritySign, DeviceId;
        public List<String> ToVisit = new ArrayList<String>();   // employee codes
        public List<Person> Persons = new ArrayList<Person>();
    }

    public static final class PrintJob {
        public final String printer;
        public final int passNo;
        PrintJob(String printer, int passNo) { this.printer = printer; this.passNo = passNo; }
        @Override public String toString() { return printer + ":" + passNo; }
    }

    static class Seed { List<User> Users; List<Site> Sites; List<Period> Periods; List<Printer> Printers; List<Employee> Employees; List<Visitor> Visitors; List<Pass> Passes; }
    static class Session { String userCode, deviceId, coCode, siteCode; int pkId; }
    /** Request body of VisitorInEntry (the app's SendVistorDeatils). */
    static class VisitorIn {
        Integer VisitorId, AddlVisitorCount;
        String NamePrefix, FirstName, MiddleName, LastName, FullName, Gender, Company, Address, MobileNo, Photo, VehicleNo, Luggage, WorkType, VisitorSign, SecuritySign, DeviceId;
        List<String> ToVisit;
    }
    /** Request body of VisitorOutEntry and RegisterFaceOutEntryForVisitor (the app's SendOutEntry). */
    static class OutEntry { int VisitorId, GatePassNo; String DeviceId; }

    static final class ApiError extends Exception {
        private static final long serialVersionUID = 1L;
        final int status;
        ApiError(int status, String message) { super(message); this.status = status; }
    }

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final HttpServer server;
    private final Seed seed;
    private final TreeMap<Integer, Visitor> visitors = new TreeMap<Integer, Visitor>();
    private final TreeMap<Integer, Pass> passes = new TreeMap<Integer, Pass>();
    private final Map<String, Session> sessions = new HashMap<String, Session>();
    private final List<PrintJob> printJobs = new ArrayList<PrintJob>();
    private final List<String> deviceRegistrations = new ArrayList<String>();

    private WebApiStub(HttpServer server, Seed seed) {
        this.server = server;
        this.seed = seed;
        for (Visitor v : seed.Visitors) visitors.put(v.VisitorId, v);
        for (Pass p : seed.Passes) {
            if (p.ToVisit == null) p.ToVisit = new ArrayList<String>();
            p.Persons = persons(p, visitors.get(p.VisitorId), p.OutTime == null);
            passes.put(p.GatePassNo, p);
        }
    }

    public static WebApiStub start(int port) throws IOException {
        String json = new String(Files.readAllBytes(Paths.get("stubs", "seed.json")), StandardCharsets.UTF_8);
        Seed seed = new Gson().fromJson(json, Seed.class);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        final WebApiStub stub = new WebApiStub(server, seed);
        server.createContext("/", ex -> stub.handle(ex));
        server.start();
        return stub;
    }

    public int port() { return server.getAddress().getPort(); }

    public void stop() { server.stop(0); }

    // ---- read access for tests (copies) ----
    public synchronized List<PrintJob> printJobs() { return new ArrayList<PrintJob>(printJobs); }

    /** GateAttVisitorIds currently registered on the face devices. */
    public synchronized List<String> deviceRegistrations() { return new ArrayList<String>(deviceRegistrations); }

    public synchronized Pass pass(int passNo) {
        Pass p = passes.get(passNo);
        return p == null ? null : gson.fromJson(gson.toJson(p), Pass.class);
    }

    public synchronized Visitor visitor(int visitorId) {
        Visitor v = visitors.get(visitorId);
        return v == null ? null : gson.fromJson(gson.toJson(v), Visitor.class);
    }

    public static void main(String[] args) throws IOException {
        WebApiStub stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("http://127.0.0.1:" + stub.port() + " (API name: any, e.g. gatepass)");
    }

    // ---- HTTP ----
    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        String out;
        try {
            String path = ex.getRequestURI().getPath().toLowerCase(Locale.ROOT);
            int i = path.lastIndexOf("/api/");
            String route = i < 0 ? "" : path.substring(i + 5).replaceAll("/+$", "");
            String method = ROUTES.get(route);
            if (method == null) throw new ApiError(404, "No HTTP resource was found that matches the request URI '" + ex.getRequestURI() + "'.");
            if (!method.equalsIgnoreCase(ex.getRequestMethod()))
                throw new ApiError(405, "The requested resource does not support http method '" + ex.getRequestMethod() + "'.");
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            String body = read(ex.getRequestBody());
            Object result;
            synchronized (this) { result = route(ex, route, q, body); }
            out = result == null ? "null" : gson.toJson(result);
        } catch (ApiError e) {
            status = e.status;
            out = gson.toJson(message(e.getMessage()));
        } catch (JsonParseException e) {
            status = 400;
            out = gson.toJson(message("The request body is not valid JSON."));
        } catch (RuntimeException e) {
            status = 500;
            out = gson.toJson(message("An error has occurred: " + e));
        }
        byte[] bytes = out.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        OutputStream os = ex.getResponseBody();
        os.write(bytes);
        os.close();
    }

    private Object route(HttpExchange ex, String route, Map<String, String> q, String body) throws ApiError {
        if (route.equals("login/login")) return login(ex, q);
        Session s = session(ex);
        switch (route) {
            case "selectdate/selectsitev1": {
                List<Object> list = new ArrayList<Object>();
                for (Site site : seed.Sites) list.add(obj("SiteCode", site.SiteCode, "SiteName", site.SiteName, "CoCode", site.CoCode));
                return list;
            }
            case "selectdate/selectcontrol": {
                List<Object> list = new ArrayList<Object>();
                for (Period p : seed.Periods)
                    if (p.SiteCode.equalsIgnoreCase(str(q, "pstrSiteCode")))
                        list.add(obj("PKId", p.PKId, "StartDate", p.StartDate, "EndDate", p.EndDate, "FinPeriod", p.FinPeriod));
                return list;
            }
            case "selectdate/selectdateok": return selectDate(s, q);
            case "visitorlog/getprinterlist": {
                List<Object> list = new ArrayList<Object>();
                for (Printer p : seed.Printers) list.add(obj("Text", p.Text, "Value", p.Value));
                return list;
            }
            case "visitorlog/getmaxpassno":
                return obj("VisitorCount", passesInside().size(), "PassNo", passes.isEmpty() ? 0 : passes.lastKey());
            case "visitorlog/getemployeelist": {
                String term = str(q, "pstrSearch").toLowerCase(Locale.ROOT);
                List<Object> list = new ArrayList<Object>();
                for (Employee e : seed.Employees) if (e.EmpName.toLowerCase(Locale.ROOT).contains(term)) list.add(employeeView(e));
                return list;
            }
            case "employeeimage/getemployeelist": {
                int dept = intParam(q, "pintDeptId");
                List<Object> list = new ArrayList<Object>();
                for (Employee e : seed.Employees) if (e.DeptId == dept) list.add(employeeView(e));
                return list;
            }
            case "visitorlog/getvisitorlist": {
                String term = str(q, "pstrSearch").toLowerCase(Locale.ROOT);
                List<Object> list = new ArrayList<Object>();
                for (Visitor v : visitors.values())
                    if (v.FullName.toLowerCase(Locale.ROOT).contains(term))
                        list.add(obj("VisitorId", v.VisitorId, "NamePrefix", v.NamePrefix, "FirstName", v.FirstName, "MiddleName", v.MiddleName,
                                "LastName", v.LastName, "FullName", v.FullName, "Gender", v.Gender, "Photo", v.Photo));
                return list;
            }
            case "visitorlog/getvisitordetails": {
                Visitor v = visitorOr400(intParam(q, "pintVisitorId"));
                return obj("VisitorId", v.VisitorId, "NamePrefix", v.NamePrefix, "FirstName", v.FirstName, "MiddleName", v.MiddleName,
                        "LastName", v.LastName, "FullName", v.FullName, "Gender", v.Gender, "Company", v.Company, "Address", v.Address,
                        "MobileNo", v.MobileNo, "Photo", v.Photo, "VehicleNo", v.VehicleNo);
            }
            case "visitorlog/visitorhistory": {
                Visitor v = visitorOr400(intParam(q, "pintVisitorId"));
                List<Object> list = new ArrayList<Object>();
                for (Pass p : passes.descendingMap().values()) if (p.VisitorId == v.VisitorId) list.add(recentView(p, v));
                return list;
            }
            case "visitorlog/visitorinentry": return visitorIn(str(q, "pstrPrinterName"), gson.fromJson(body, VisitorIn.class));
            case "visitorlog/getvisitorinlist": {
                List<Object> list = new ArrayList<Object>();
                for (Pass p : passesInside()) list.add(outListView(p));
                return list;
            }
            case "visitorlog/visitoroutentry": return visitorOut(gson.fromJson(body, OutEntry.class));
            case "visitorlog/visitorpassprint": {
                Pass p = passOr400(intParam(q, "pintPassNo"));
                Printer pr = printerOr400(str(q, "pstrPrinterName"));
                printJobs.add(new PrintJob(pr.Text, p.GatePassNo));
                List<Object> list = new ArrayList<Object>();
                list.add(message("Pass " + p.GatePassNo + " sent to " + pr.Text + "."));
                return list;
            }
            case "visitorlog/getvisitorinfolist": return personsInside(passOr400(intParam(q, "pintPassNo")));
            case "visitorlog/visitorregisterondevice": return registerOnDevice(str(q, "pstrGateAttVisitorId"));
            case "visitorlog/registerfaceoutentryforvisitor":
                return faceOut(gson.fromJson(body, OutEntry.class), str(q, "pstrGateAttVisitorId"));
            default: throw new ApiError(404, "No HTTP resource was found for " + route + ".");
        }
    }

    // ---- log in and site choice ----
    private Object login(HttpExchange ex, Map<String, String> q) throws ApiError {
        User u = null;
        for (User c : seed.Users)
            if (c.UserCode.equalsIgnoreCase(str(q, "pstrUserCode")) && c.Password.equals(str(q, "pstrPassword"))) u = c;
        if (u == null) throw new ApiError(400, "Invalid User Code or Password.");
        String alphabet = "abcdefghijklmnopqrstuvwxyz012345";
        StringBuilder id = new StringBuilder();
        for (int i = 0; i < 24; i++) id.append(alphabet.charAt(random.nextInt(alphabet.length())));
        Session s = new Session();
        s.userCode = u.UserCode;
        s.deviceId = str(q, "pstrDeviceId");
        sessions.put(id.toString(), s);
        ex.getResponseHeaders().add("Set-Cookie", SESSION_COOKIE + "=" + id + "; path=/; HttpOnly");
        return obj("UserCode", u.UserCode, "UserID", u.UserID, "FirstName", u.FirstName, "LastName", u.LastName, "UserName", u.UserName,
                "UserWorkEmail", u.UserWorkEmail, "UserWorkMobile", u.UserWorkMobile, "UserWorkExtension", u.UserWorkExtension);
    }

    /** The app sends the Set-Cookie value back verbatim as its Cookie header. */
    private Session session(HttpExchange ex) throws ApiError {
        List<String> headers = ex.getRequestHeaders().get("Cookie");
        if (headers != null)
            for (String h : headers)
                for (String part : h.split("[;,]")) {
                    part = part.trim();
                    if (part.startsWith(SESSION_COOKIE + "=")) {
                        Session s = sessions.get(part.substring(SESSION_COOKIE.length() + 1));
                        if (s != null) return s;
                    }
                }
        throw new ApiError(401, INVALID_SESSION);
    }

    /** null (accepted) or a refusal with a Message, both with status 200. */
    private Object selectDate(Session s, Map<String, String> q) throws ApiError {
        String co = str(q, "pstrCoCode"), siteCode = str(q, "pstrSiteCode");
        int pkId = intParam(q, "pintPKId");
        Site site = null;
        for (Site c : seed.Sites) if (c.SiteCode.equalsIgnoreCase(siteCode)) site = c;
        if (site == null) return message("Site '" + siteCode + "' not found.");
        if (!site.CoCode.equalsIgnoreCase(co)) return message("Site " + site.SiteCode + " does not belong to company '" + co + "'.");
        for (Period p : seed.Periods)
            if (p.PKId == pkId && p.SiteCode.equalsIgnoreCase(site.SiteCode)) {
                s.coCode = site.CoCode;
                s.siteCode = site.SiteCode;
                s.pkId = pkId;
                return null;
            }
        return message("Accounting period " + pkId + " not found for site " + site.SiteCode + ".");
    }

    // ---- passes ----
    private Object visitorIn(String printerName, VisitorIn b) throws ApiError {
        Printer pr = printerOr400(printerName);
        if (b == null) throw new ApiError(400, "Visitor details are required.");
        if (b.ToVisit == null || b.ToVisit.isEmpty()) throw new ApiError(400, "Please select at least one employee to visit.");
        List<String> codes = new ArrayList<String>();
        for (String code : b.ToVisit) codes.add(employeeOr400(code).EmpCode);
        int addl = b.AddlVisitorCount == null ? 0 : b.AddlVisitorCount;
        if (addl < 0) throw new ApiError(400, "Additional visitor count cannot be negative.");
        Visitor v;
        if (b.VisitorId == null || b.VisitorId == 0) {
            if (blank(b.FirstName)) throw new ApiError(400, "Visitor first name is required.");
            v = new Visitor();
            v.VisitorId = visitors.isEmpty() ? 1 : visitors.lastKey() + 1;
        } else {
            v = visitorOr400(b.VisitorId);
        }
        v.NamePrefix = pick(b.NamePrefix, v.NamePrefix);
        v.FirstName = pick(b.FirstName, v.FirstName);
        v.MiddleName = pick(b.MiddleName, v.MiddleName);
        v.LastName = pick(b.LastName, v.LastName);
        v.FullName = !blank(b.FullName) ? b.FullName.trim() : join(" ", v.FirstName, v.MiddleName, v.LastName);
        v.Gender = pick(b.Gender, v.Gender);
        v.Company = pick(b.Company, v.Company);
        v.Address = pick(b.Address, v.Address);
        v.MobileNo = pick(b.MobileNo, v.MobileNo);
        v.Photo = pick(b.Photo, v.Photo);
        v.VehicleNo = pick(b.VehicleNo, v.VehicleNo);
        visitors.put(v.VisitorId, v);

        Pass p = new Pass();
        p.GatePassNo = passes.isEmpty() ? 1 : passes.lastKey() + 1;
        p.VisitorId = v.VisitorId;
        p.InTime = LocalDateTime.now().format(TIME);
        p.ToVisit = codes;
        p.WorkType = b.WorkType;
        p.Luggage = b.Luggage;
        p.VehicleNo = pick(b.VehicleNo, "");
        p.AddlVisitorCnt = addl;
        p.VisitorSign = b.VisitorSign;
        p.SecuritySign = b.SecuritySign;
        p.DeviceId = b.DeviceId;
        p.Persons = persons(p, v, true);
        passes.put(p.GatePassNo, p);
        printJobs.add(new PrintJob(pr.Text, p.GatePassNo));

        Map<String, Object> r = obj("VisitorId", v.VisitorId, "NamePrefix", v.NamePrefix, "FirstName", v.FirstName, "MiddleName", v.MiddleName,
                "LastName", v.LastName, "FullName", v.FullName, "Gender", v.Gender, "Company", v.Company, "Address", v.Address,
                "MobileNo", v.MobileNo, "Photo", v.Photo, "VehicleNo", p.VehicleNo, "Luggage", p.Luggage, "ToVisit", codes,
                "WorkType", p.WorkType, "AddlVisitorCount", addl, "VisitorSign", p.VisitorSign, "SecuritySign", p.SecuritySign,
                "DeviceId", p.DeviceId);
        r.put("GatePassNo", p.GatePassNo);   // not in the app's model; gson ignores it there
        return r;
    }

    private Object visitorOut(OutEntry b) throws ApiError {
        if (b == null) throw new ApiError(400, "Out entry details are required.");
        Pass p = passOr400(b.GatePassNo);
        if (p.OutTime != null) throw new ApiError(400, "Gate pass " + p.GatePassNo + " is already checked out.");
        if (b.VisitorId != 0 && b.VisitorId != p.VisitorId)
            throw new ApiError(400, "Gate pass " + p.GatePassNo + " does not belong to visitor " + b.VisitorId + ".");
        p.OutTime = LocalDateTime.now().format(TIME);
        for (Person x : p.Persons) {
            x.Inside = false;
            deviceRegistrations.remove(x.GateAttVisitorId);
        }
        return obj("VisitorId", p.VisitorId, "GatePassNo", p.GatePassNo, "DeviceId", b.DeviceId);
    }

    // ---- face devices ----
    private Object registerOnDevice(String id) {
        Pass p = passOfPerson(id);
        Person x = p == null ? null : personOf(p, id);
        if (x == null) return obj("IsSuccess", "N", "Message", "Visitor id '" + id + "' not found.");
        if (!x.Inside) return obj("IsSuccess", "N", "Message", "Visitor id " + x.GateAttVisitorId + " has already checked out.", "GatePassNo", p.GatePassNo);
        if (!deviceRegistrations.contains(x.GateAttVisitorId)) deviceRegistrations.add(x.GateAttVisitorId);
        return obj("IsSuccess", "Y", "Message", "Visitor id " + x.GateAttVisitorId + " registered on the face devices.",
                "Ids", personsInside(p), "GatePassNo", p.GatePassNo);
    }

    private Object faceOut(OutEntry b, String id) throws ApiError {
        Pass p = passOfPerson(id);
        Person x = p == null ? null : personOf(p, id);
        if (x == null) throw new ApiError(400, "Visitor id '" + id + "' not found.");
        if (b != null && b.GatePassNo != 0 && b.GatePassNo != p.GatePassNo)
            throw new ApiError(400, "Visitor id " + x.GateAttVisitorId + " does not belong to gate pass " + b.GatePassNo + ".");
        if (!x.Inside) throw new ApiError(400, "Visitor id " + x.GateAttVisitorId + " has already checked out.");
        x.Inside = false;
        deviceRegistrations.remove(x.GateAttVisitorId);
        String details = "Visitor " + (blank(x.PersonName) ? x.GateAttVisitorId : x.PersonName) + " checked out of pass " + p.GatePassNo + ".";
        if (personsInside(p).isEmpty()) {
            p.OutTime = LocalDateTime.now().format(TIME);
            details += " Pass " + p.GatePassNo + " is closed.";
        }
        return obj("Status", "Success", "Message", "Checked out.", "Details", details, "VisitorId", x.GateAttVisitorId, "GatePassNo", p.GatePassNo);
    }

    private List<Object> personsInside(Pass p) {
        List<Object> list = new ArrayList<Object>();
        for (Person x : p.Persons)
            if (x.Inside)
                list.add(obj("SrNo", x.SrNo, "GatePassNo", p.GatePassNo, "PersonName", x.PersonName, "MobileNo", x.MobileNo,
                        "GateAttVisitorId", x.GateAttVisitorId, "Photo", x.Photo));
        return list;
    }

    /** The visitor as SrNo 1, then one unnamed row per additional visitor; ids are "<passNo>-<SrNo>". */
    private static List<Person> persons(Pass p, Visitor v, boolean inside) {
        List<Person> list = new ArrayList<Person>();
        for (int sr = 1; sr <= p.AddlVisitorCnt + 1; sr++) {
            Person x = new Person();
            x.SrNo = sr;
            x.GateAttVisitorId = p.GatePassNo + "-" + sr;
            x.PersonName = sr == 1 ? v.FullName : null;
            x.MobileNo = v.MobileNo;
            x.Photo = sr == 1 ? v.Photo : null;
            x.Inside = inside;
            list.add(x);
        }
        return list;
    }

    private Pass passOfPerson(String id) {
        for (Pass p : passes.values()) if (personOf(p, id) != null) return p;
        return null;
    }

    private static Person personOf(Pass p, String id) {
        for (Person x : p.Persons) if (x.GateAttVisitorId.equalsIgnoreCase(id.trim())) return x;
        return null;
    }

    // ---- views in the app's model field names ----
    private static Map<String, Object> employeeView(Employee e) {
        return obj("EmpCode", e.EmpCode, "EmpName", e.EmpName, "EmpDept", e.EmpDept, "EmpDesg", e.EmpDesg,
                "EmpImg", e.EmpImg, "EmpGender", e.EmpGender, "Status", e.Status);
    }

    private Map<String, Object> recentView(Pass p, Visitor v) {
        return obj("GatePassNo", p.GatePassNo, "VisitorId", v.VisitorId, "AddlVisitorCnt", p.AddlVisitorCnt, "InTime", p.InTime,
                "OutTime", p.OutTime, "FullName", v.FullName, "Company", v.Company, "WorkType", p.WorkType, "ToVisit", toVisitNames(p),
                "Department", departments(p), "Address", v.Address, "MobileNo", v.MobileNo, "Photo", v.Photo,
                "VisitorSign", p.VisitorSign, "Status", p.OutTime == null ? "IN" : "OUT");
    }

    /** The VisitorOutList shape: its getters without "get". */
    private Map<String, Object> outListView(Pass p) {
        Visitor v = visitors.get(p.VisitorId);
        return obj("GatePassNo", p.GatePassNo, "VisitorId", v.VisitorId, "NamePrefix", v.NamePrefix == null ? "" : v.NamePrefix,
                "FullName", v.FullName, "InTime", p.InTime, "WorkType", p.WorkType, "AddlVisitorCnt", p.AddlVisitorCnt,
                "ToVisit", toVisitNames(p), "Department", departments(p), "VehicleNo", p.VehicleNo, "Luggage", p.Luggage,
                "Photo", v.Photo, "MobileNo", v.MobileNo);
    }

    private String toVisitNames(Pass p) {
        List<String> names = new ArrayList<String>();
        for (String code : p.ToVisit) names.add(employee(code) == null ? code : employee(code).EmpName);
        return join(", ", names.toArray(new String[0]));
    }

    private String departments(Pass p) {
        List<String> depts = new ArrayList<String>();
        for (String code : p.ToVisit) {
            Employee e = employee(code);
            if (e != null && !depts.contains(e.EmpDept)) depts.add(e.EmpDept);
        }
        return join(", ", depts.toArray(new String[0]));
    }

    // ---- lookups ----
    private List<Pass> passesInside() {
        List<Pass> list = new ArrayList<Pass>();
        for (Pass p : passes.values()) if (p.OutTime == null) list.add(p);
        return list;
    }

    private Employee employee(String code) {
        for (Employee e : seed.Employees) if (e.EmpCode.equalsIgnoreCase(code == null ? "" : code.trim())) return e;
        return null;
    }

    private Employee employeeOr400(String code) throws ApiError {
        Employee e = employee(code);
        if (e == null) throw new ApiError(400, "Employee code '" + code + "' not found.");
        return e;
    }

    private Visitor visitorOr400(int id) throws ApiError {
        Visitor v = visitors.get(id);
        if (v == null) throw new ApiError(400, "Visitor " + id + " not found.");
        return v;
    }

    private Pass passOr400(int no) throws ApiError {
        Pass p = passes.get(no);
        if (p == null) throw new ApiError(400, "Gate pass " + no + " not found.");
        return p;
    }

    private Printer printerOr400(String name) throws ApiError {
        for (Printer p : seed.Printers)
            if (p.Text.equalsIgnoreCase(name.trim()) || p.Value.equalsIgnoreCase(name.trim())) return p;
        throw new ApiError(400, "Printer '" + name + "' not found.");
    }

    // ---- small helpers ----
    static Map<String, Object> message(String text) { return obj("Message", text); }

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** Query parameters by lower-case name (ASP.NET matches them case-insensitively). */
    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<String, String>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                q.put(URLDecoder.decode(k, "UTF-8").toLowerCase(Locale.ROOT), URLDecoder.decode(v, "UTF-8"));
            } catch (IOException | IllegalArgumentException e) {
                q.put(k.toLowerCase(Locale.ROOT), v);
            }
        }
        return q;
    }

    private static String str(Map<String, String> q, String name) {
        String v = q.get(name.toLowerCase(Locale.ROOT));
        return v == null ? "" : v;
    }

    private static int intParam(Map<String, String> q, String name) throws ApiError {
        try {
            return Integer.parseInt(str(q, name).trim());
        } catch (NumberFormatException e) {
            throw new ApiError(400, "The request is invalid: " + name + " must be a whole number.");
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
        return new String(buf.toByteArray(), StandardCharsets.UTF_8);
    }

    private static boolean blank(String s) { return s == null || s.trim().isEmpty(); }

    private static String pick(String given, String old) { return blank(given) ? old : given.trim(); }

    private static String join(String sep, String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String s : parts)
            if (!blank(s)) sb.append(sb.length() > 0 ? sep : "").append(s.trim());
        return sb.toString();
    }
}
