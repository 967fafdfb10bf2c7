/*
 * Renders the login entry page and decides, for each request, where the browser or a login agent
 * goes next. It first writes a shared HTML head: favicon, title, the jQuery loader, the
 * client-side file-name pattern hook and the theme styles. It then reads and clears session keys
 * such as MFA_CLIENT_PROPS, PSS_ERROR, isMobile and AUTH_STATUS, and uses them with request
 * attributes, license flags and SSO settings to choose a branch. Most branches end by emitting a
 * script that posts to a target through SubmitCsrfForm with the adscsrf parameter, by forwarding
 * or including another page, or by redirecting. System MFA sessions are answered instead with a
 * call into a login agent script, followed by session invalidation. Localized text and c:out
 * values are written through pooled tag handlers, which _jspInit creates and _jspDestroy releases.
 */
package org.apache.jsp.jsp;

import com.adventnet.authentication.Credential;
import com.adventnet.authentication.util.AuthUtil;
import com.adventnet.iam.security.SecurityFilterProperties;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import com.adventnet.sym.adsm.common.server.admin.AuditAPI;
import com.adventnet.sym.adsm.common.server.admin.PolicyHandler;
import com.adventnet.sym.adsm.common.server.util.StrUtil;
import com.adventnet.sym.adsm.common.server.util.TechnicianUtil;
import com.adventnet.sym.adsm.common.server.util.UserUtil;
import com.adventnet.sym.adsm.common.server.util.licensing.LicenseUtil;
import com.adventnet.sym.adsm.common.webclient.LoginUtil;
import com.adventnet.sym.adsm.common.webclient.api.authentication.AuthHandler;
import com.adventnet.sym.adsm.common.webclient.util.HtmlUtil;
import com.adventnet.sym.adsm.common.webclient.util.ImageUtil;
import com.manageengine.adssp.client.mfa.MFAServlet;
import com.manageengine.adssp.server.authentication.ADAuthHandler;
import com.manageengine.adssp.server.authentication.ADSSPUserHandler;
import com.manageengine.adssp.server.configuration.mfa.MFAConfigurationHandler;
import com.manageengine.adssp.server.configuration.mfa.MFAUtil;
import com.manageengine.adssp.server.domain.DomainHandler;
import com.manageengine.adssp.server.i18n.ADSSPResourceBundle;
import com.manageengine.adssp.server.i18n.ResourceBundleMgr;
import com.manageengine.adssp.server.license.LicenseManager;
import com.manageengine.adssp.server.mobile.MobileUtil;
import com.manageengine.adssp.server.selfservice.enrollment.EnrollmentToken;
import com.manageengine.adssp.server.util.ADSSPPersUtil;
import com.manageengine.adssp.server.util.CommonUtil;

import java.net.URLEncoder;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Base64;

/**
 * Runs as a JSP page on the Jasper runtime, so the container drives it through _jspInit,
 * _jspService and _jspDestroy. The two runtime interfaces expose the included-fragment map and the
 * import sets built in the static blocks below.
 */
public final class showLogin_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent,
                 org.apache.jasper.runtime.JspSourceImports {
  
  /**
   * Returns the path, without a leading slash, that a mobile client is forwarded to after
   * authorization; the caller at the mobile "authorization" action prefixes "/" before
   * dispatching. A pending SAML SSO login takes precedence and yields the stored FORWARD_URL.
   * Otherwise the mobile user method chosen by LoginUtil selects the logon properties that supply
   * the URL.
   */
  private String getMobileAuthorizedUrl(HttpServletRequest request){
        // Default target, returned unchanged when the lookup in the else branch throws before its
        // final assignment.
        String url = "mSelfChangePassword.do?isHome=true";
        
        Credential cred = AuthUtil.getUserCredential();
        Long loggedOnUserId =cred.getLoginId();
        // Going through String.valueOf makes a missing attribute read as the text "null", which
        // parses to false. A Boolean true stored in the session becomes "true" and parses to true.
        Boolean isSAMLSSOLogin = Boolean.valueOf(String.valueOf(request.getSession().getAttribute("SAML_SSO_LOGIN")));	
        if(isSAMLSSOLogin.booleanValue())
        {
            String urlToRedirect = (String)request.getSession().getAttribute("FORWARD_URL");
            // Resets the flag so that a later call in the same session takes the normal mobile
            // path instead of reusing FORWARD_URL.
            request.getSession().setAttribute("SAML_SSO_LOGIN",false);
            url = urlToRedirect;
        }
        else{
            request.getSession();
            try{
            TechnicianUtil.getRolesForId(loggedOnUserId);
              
            // The method name comes from the request and picks a set of logon properties;
            // DU_LOGIN_URL in that set becomes the result.
            String returnMethod = LoginUtil.getMobileUserMethod(request);
            Properties returnProps = LoginUtil.getMobileUserLogonProperties(returnMethod);
            url =  (String)returnProps.get("DU_LOGIN_URL");  
            }catch(Exception e){     
                e.printStackTrace();
            }
            
        }
        return url;
    }
    
  /**
   * Shared by every instance of this page; it hands out and takes back the PageContext used for
   * each request in _jspService.
   */
  private static final javax.servlet.jsp.JspFactory _jspxFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();

  /**
   * Maps included fragment paths to Long stamps; the static block fills it with six entries and
   * getDependants returns it to the runtime.
   */
  private static java.util.Map<java.lang.String,java.lang.Long> _jspx_dependants;

  /**
   * Package imports the runtime uses to resolve unqualified class names in EL; filled once in a
   * static block.
   */
  private static final java.util.Set<java.lang.String> _jspx_imports_packages;

  /**
   * Single-class imports, including one static-member entry, exposed through getClassImports for
   * the same EL name resolution.
   */
  private static final java.util.Set<java.lang.String> _jspx_imports_classes;

  /**
   * Pool of fmt:message handlers keyed by the "key" attribute; each _jspx_meth_fmt_message_N
   * method borrows from it and returns to it.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_fmt_message_key;
  /**
   * Pool of c:out handlers for the "value" attribute, used by the _jspx_meth_c_out_N methods.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_c_out_value;

  /**
   * Volatile so the double-checked lazy initialisation in _jsp_getExpressionFactory publishes a
   * fully built object to other request threads.
   */
  private volatile javax.el.ExpressionFactory _el_expressionfactory;
  /**
   * Also volatile for double-checked initialisation; releaseTag uses the manager when a tag
   * handler is discarded instead of pooled.
   */
  private volatile org.apache.tomcat.InstanceManager _jsp_instancemanager;

  static {
    // Initial capacity 6 matches the six fragment entries put below.
    _jspx_dependants = new java.util.HashMap<java.lang.String,java.lang.Long>(6);
    _jspx_dependants.put("/jsp/ThemeComponents.jsp", Long.valueOf(1591188405000L));
    _jspx_dependants.put("/jsp/mobile/ShowMobileLogin.jspf", Long.valueOf(1591188405000L));
    _jspx_dependants.put("/jspf/TagsImport.jspf", Long.valueOf(1591188405000L));
    _jspx_dependants.put("/jspf/ConfirmAlertBox.jspf", Long.valueOf(1591188405000L));
    _jspx_dependants.put("/jspf/SystemMFAResponse.jspf", Long.valueOf(1591188405000L));
    _jspx_dependants.put("/adsf/jsp/common/jspf/JQueryImports.jspf", Long.valueOf(1591188405000L));
  }

  static {
    // Four wildcard packages are registered; classes from these need no entry in the class-import
    // set.
    _jspx_imports_packages = new java.util.HashSet<java.lang.String>();
    _jspx_imports_packages.add("javax.servlet");
    _jspx_imports_packages.add("java.util");
    _jspx_imports_packages.add("javax.servlet.jsp");
    _jspx_imports_packages.add("javax.servlet.http");
  }

  static {
    // Each string is a fully qualified class name; the entry starting with "static " records a
    // static-member import.
    _jspx_imports_classes = new java.util.HashSet<java.lang.String>();
    _jspx_imports_classes.add("com.adventnet.sym.adsm.common.server.util.TechnicianUtil");
    _jspx_imports_classes.add("com.adventnet.sym.adsm.common.server.admin.authentication.ADMPRoleHandler");
    _jspx_imports_classes.add("com.manageengine.adssp.server.i18n.ResourceBundleMgr");
    _jspx_imports_classes.add("com.adventnet.sym.adsm.common.server.admin.AdvancedPolicyHandler");
    _jspx_imports_classes.add("com.adventnet.sym.adsm.common.server.util.CommonUtil");
    _jspx_imports_classes.add("com.adventnet.authentication.util.AuthUtil");
    _jspx_imports_classes.add("javax.servlet.RequestDispatcher");
    _jspx_imports_classes.add("com.adventnet.sym.adsm.common.webclient.util.ImageUtil");
    _jspx_imports_classes.add("com.manageengine.adssp.server.selfservice.pss.PasswordSelfServiceConstants");
    _jspx_imports_classes.add("com.adventnet.persistence.DataObject");
    _jspx_imports_classes.add("com.adventnet.sym.adsm.common.server.tfa.TFAHandler");
    _jspx_imports_classes.add("com.adventnet.sym.adsm.common.webclient.LoginUtil");
    _jspx_imports_classes.add("com.adventnet.sym.adsm.common.webclient.api.authentication.AuthHandler");
    _jspx_imports_classes.add("com.adventnet.sym.adsm.common.server.util.licensing.LicenseManager");
    _jspx_imports_classes.add("com.adventnet.sym.adsm.common.server.admin.PolicyHandler");
    _jspx_imports_classes.add("com.adventnet.sym.adsm.common.server.util.licensing.LicenseUtil");
    _jspx_imports_classes.add("com.adventnet.authentication.Credential");
    _jspx_imports_classes.add("static com.adventnet.sym.adsm.common.server.tfa.TFAHandler.TFA_COOKIE_VALIDITY");
    _jspx_imports_classes.add("com.manageengine.adssp.server.configuration.mfa.MFAConfigurationHandler");
    _jspx_imports_classes.add("com.adventnet.sym.adsm.common.webclient.util.HtmlUtil");
    _jspx_imports_classes.add("com.adventnet.sym.adsm.common.webclient.util.ClientUtil");
    _jspx_imports_classes.add("com.adventnet.sym.adsm.common.server.admin.AuditAPI");
    _jspx_imports_classes.add("com.manageengine.adssp.client.mfa.MFAServlet");
    _jspx_imports_classes.add("com.manageengine.adssp.server.selfservice.enrollment.EnrollmentToken");
    _jspx_imports_classes.add("java.util.logging.Level");
    _jspx_imports_classes.add("com.manageengine.adssp.server.domain.DomainHandler");
    _jspx_imports_classes.add("java.util.List");
    _jspx_imports_classes.add("java.util.Hashtable");
    _jspx_imports_classes.add("org.json.JSONArray");
    _jspx_imports_classes.add("com.manageengine.ads.fw.iamapps.handler.sso.SSOSAMLConstants");
    _jspx_imports_classes.add("com.adventnet.persistence.Row");
    _jspx_imports_classes.add("com.manageengine.adssp.server.mobile.MobileUtil");
    _jspx_imports_classes.add("com.manageengine.adssp.server.configuration.mfa.MFAUtil");
    _jspx_imports_classes.add("java.net.URLEncoder");
    _jspx_imports_classes.add("com.manageengine.adssp.server.authentication.ADSSPUserHandler");
    _jspx_imports_classes.add("java.util.logging.Logger");
    _jspx_imports_classes.add("org.json.JSONObject");
    _jspx_imports_classes.add("com.manageengine.adssp.server.i18n.ADSSPResourceBundle");
    _jspx_imports_classes.add("sun.misc.BASE64Decoder");
    _jspx_imports_classes.add("com.manageengine.adssp.server.util.ADSSPPersUtil");
    _jspx_imports_classes.add("com.manageengine.adssp.server.mfa.MFAConstants");
    _jspx_imports_classes.add("com.adventnet.sym.adsm.common.server.util.StrUtil");
    _jspx_imports_classes.add("com.adventnet.sym.adsm.common.server.util.UserUtil");
  }

  /**
   * Returns the static map itself, so every caller sees the same six entries.
   */
  public java.util.Map<java.lang.String,java.lang.Long> getDependants() {
    return _jspx_dependants;
  }

  /**
   * Returns the shared package-import set filled in the static block.
   */
  public java.util.Set<java.lang.String> getPackageImports() {
    return _jspx_imports_packages;
  }

  /**
   * Returns the shared class-import set filled in the static block.
   */
  public java.util.Set<java.lang.String> getClassImports() {
    return _jspx_imports_classes;
  }

  /**
   * Double-checked locking: the unsynchronized null test keeps the common path lock-free, and the
   * second test inside the lock stops two threads from both creating the factory.
   */
  public javax.el.ExpressionFactory _jsp_getExpressionFactory() {
    if (_el_expressionfactory == null) {
      synchronized (this) {
        if (_el_expressionfactory == null) {
          _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
        }
      }
    }
    return _el_expressionfactory;
  }

  /**
   * Same double-checked pattern. The manager comes from the servlet config, so it cannot be built
   * until the config exists, which is why it is created lazily rather than in a static block.
   */
  public org.apache.tomcat.InstanceManager _jsp_getInstanceManager() {
    if (_jsp_instancemanager == null) {
      synchronized (this) {
        if (_jsp_instancemanager == null) {
          _jsp_instancemanager = org.apache.jasper.runtime.InstanceManagerFactory.getInstanceManager(getServletConfig());
        }
      }
    }
    return _jsp_instancemanager;
  }

  /**
   * Creates both tag pools from the servlet config. This must run before _jspService calls any
   * _jspx_meth_ helper, because those helpers call get on these pools.
   */
  public void _jspInit() {
    _jspx_tagPool_fmt_message_key = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_c_out_value = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Releases every pooled handler in both pools when the container takes the page out of service.
   */
  public void _jspDestroy() {
    _jspx_tagPool_fmt_message_key.release();
    _jspx_tagPool_c_out_value.release();
  }

  /**
   * Handles one request. It writes the common head and computes the flags, then runs, in order:
   * the disclaimer redirects, the system-MFA result reporting, new system-MFA setup, the
   * two-factor redirect and the must-change-password redirect. Only then does it choose among the
   * mobile, domain-user, direct-login and admin branches. Each of these checks can return early,
   * so moving one changes which flow wins when several session keys are set at once.
   */
  public void _jspService(final javax.servlet.http.HttpServletRequest request, final javax.servlet.http.HttpServletResponse response)
        throws java.io.IOException, javax.servlet.ServletException {

    final java.lang.String _jspx_method = request.getMethod();
    // Only GET, POST and HEAD are served; an error dispatch is let through whatever its method,
    // and any other method gets 405.
    if (!"GET".equals(_jspx_method) && !"POST".equals(_jspx_method) && !"HEAD".equals(_jspx_method) && !javax.servlet.DispatcherType.ERROR.equals(request.getDispatcherType())) {
      response.sendError(HttpServletResponse.SC_METHOD_NOT_ALLOWED, "JSPs only permit GET POST or HEAD");
      return;
    }

    final javax.servlet.jsp.PageContext pageContext;
    javax.servlet.http.HttpSession session = null;
    javax.servlet.jsp.JspWriter out = null;
    final java.lang.Object page = this;
    javax.servlet.jsp.JspWriter _jspx_out = null;
    javax.servlet.jsp.PageContext _jspx_page_context = null;


    try {
      response.setContentType("text/html");
      // Requests a session (true), an output buffer of 65536 bytes, and autoflush (true). The
      // writer from this context is used for all page output below.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 65536, true);
      _jspx_page_context = pageContext;
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write('\n');
 
// JSON API calls forwarded here receive only the unauthorized status from LoginUtil; no HTML is
// written for them.
if(LoginUtil.isJSONApiForwardedRequest(request)){
LoginUtil.setUnAuthorizedStatusForJSONApi(response);
return;
}
                
      out.write("\n\n<!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML 1.0 Transitional//EN\" \"http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd\">\n\n\n\n");
      out.write('\n');
      out.write('\n');
      out.write("\n\n\n\n\n\n");
      out.write("\n\n\n\n\n\n\n\n\n\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\">\n<meta http-equiv=\"X-UA-Compatible\" content=\"IE=edge,chrome=1\">\n");

	// The page-property table supplies TITLE here and FAVICON_PATH further down.
	Hashtable titlePropes = ImageUtil.getPageProps(request);
	// The free-tool module uses a fixed title; otherwise the title comes from the page properties.
	String pageTitle = LicenseUtil.isFreeToolModule() ? "ManageEngine-ADSelfService Plus" : (String)titlePropes.get("TITLE");
	// RTL layout defaults to allowed. When a user is logged in, it is allowed only if that user's
	// role list contains the portal role string tested below, so a logged-in user without that
	// role always gets the left-to-right stylesheet.
	Long currentLoginUserId = (Long)request.getSession().getAttribute("ADMP_SESSION_LOGIN_ID");
        boolean allowRTLView = true;
        if(currentLoginUserId != null){
            List sspRoles = TechnicianUtil.getRolesForId(currentLoginUserId);
            allowRTLView = sspRoles.contains("SelfService Portal");
        }

	// Chooses styles-RTL.css only when RTL is both allowed and enabled for the request; otherwise
	// styles.css is used. Both paths are prefixed with the context path.
	String styleSheets = (allowRTLView && UserUtil.isRTLEnabled(request)) ? request.getContextPath()+ "/styles/styles-RTL.css" : request.getContextPath() + "/styles/styles.css";
	// The compiled file-name pattern is cached in the session, so SecurityFilterProperties is
	// consulted at most once per session while it succeeds.
	java.util.regex.Pattern fileNamePattern = (java.util.regex.Pattern)request.getSession().getAttribute("SECURITY_FILTER_FILENAME_PATTERN");

	if(fileNamePattern == null){
		SecurityFilterProperties sfp = null;
		// A failure to load the filter properties is ignored. The pattern then stays null and is
		// not cached, so the next request tries again.
		try{
			sfp = SecurityFilterProperties.getInstance(request);
		}
		catch(Exception e){}
		if(sfp != null){
			fileNamePattern = sfp.getRegexPattern("filename");
			request.getSession().setAttribute("SECURITY_FILTER_FILENAME_PATTERN", fileNamePattern);
		}
	}
        // Default favicon, kept only for the free-tool module.
        String flatFavIcon = "/images/adssp_favicon.ico";
	if(!LicenseUtil.isFreeToolModule())
	{
        
	    flatFavIcon=(String)titlePropes.get("FAVICON_PATH");
	    // Makes the configured path absolute within the application, for example "images/x.ico"
	    // becomes "/images/x.ico" and then, with context "/app", "/app/images/x.ico".
	    if(!flatFavIcon.startsWith("/"))
	    {
	    	flatFavIcon="/"+flatFavIcon;
	    }
	}
	
        flatFavIcon = request.getContextPath() + flatFavIcon;

      out.write("\n<link REL=\"SHORTCUT ICON\" HREF='");
      out.print( flatFavIcon);
      out.write("'>\n<title>");
      // The title text is passed through StrUtil.encodeURIComponent before it is placed inside the
      // title element.
      out.print(StrUtil.encodeURIComponent(pageTitle));
      out.write("</title>\n<script language=\"JavaScript\" src=\"");
      out.print(request.getContextPath());
      out.write("/js/form-util.js?build=5300\"></script>\n<script language=\"JavaScript\" src=\"");
      out.print(request.getContextPath());
      out.write("/js/CommonUtil.js?build=5300\"></script>\n<script>\n\nvar jQueryLoaded = jQueryLoaded || false;\nif(!jQueryLoaded)\n{\n\tvar script = document.createElement( 'script' );\n\tscript.type = 'text/javascript';\n\tscript.src = \"");
      // Evaluates ${pageContext.request.contextPath} through the EL runtime; the result is the
      // same value as request.getContextPath().
      out.write((String) org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", java.lang.String.class, _jspx_page_context, null));
      out.write("/webclient/vendor/js/jquery.js\";\n\tif((window.name != \"advancedPC_Frames\") && (window.name != \"advancedIDV_Frames\")) //handled to avoid jquery-ui conflict, need to remove this check in future release\n\t{\n\t\tdocument.getElementsByTagName('head')[0].appendChild( script );\n\t}\n\n\tjQueryLoaded = true;\n\n\n\tvar fileNamePattern = '");
      // A null pattern is written as an empty string. The emitted setFileConstraints script checks
      // for '' and then attaches no tooltip or change handler to file inputs.
      out.print(StrUtil.customScriptEscape(fileNamePattern != null ? fileNamePattern.pattern() : ""));
      out.write("';\n\t\n\taddEvent(window, 'load', setFileConstraints, false); //NO I18N\n\n\tfunction addEvent(element, eventString, functionReference, useCapture){\n\t\tif (element.addEventListener) {\n\t\t  element.addEventListener(eventString, functionReference, useCapture);\n\t\t}\n\t\telse if (element.attachEvent) {\n\t\t  element.attachEvent('on'+eventString , functionReference );\n\t\t}\n\t}\n\n\tfunction setFileConstraints()\n\t{\n\ttry{\n\t\tif(fileNamePattern != ''){\n\t\t\tvar tip = '");
      // Each _jspx_meth_ helper returns true only when its tag asks to skip the rest of the page;
      // rendering then stops at once, at this call and at every later one like it.
      if (_jspx_meth_fmt_message_0(_jspx_page_context))
        return;
      out.write("'.replace('{0}', fileNamePattern);\n\t\t\tvar errorMsg = '");
      // Writes the localized error text into the script; the browser replaces {0} with the pattern
      // when a chosen file name fails the regex.
      if (_jspx_meth_fmt_message_1(_jspx_page_context))
        return;
      out.write("'.replace('{0}', fileNamePattern);\n\t\t\tvar elements = document.getElementsByTagName('input');\n\t\t\tfor(i in elements){\n\t\t\t\tvar element = elements[i];\n\t\t\t\tvar elementType = element.type;\n\t\t\t\tif(elementType == 'file' && element.getAttribute('patternText') == null){\n\t\t\t\t\telement.setAttribute('patternText', fileNamePattern);\n\t\t\t\t\tif(typeof setADSTooltip == 'function'){\n\t\t\t\t\tsetADSTooltip(element, tip);\n\t\t\t\t\t}\n\t\t\t\t\telse{\n\t\t\t\t\t\telement.title = tip;\n\t\t\t\t\t}\n\n\t\t\t\t\taddEvent(element, 'change', function(event){ //NO I18N\n\t\t\t\t\t\tvar files = this.files;\n\t\t\t\t\t\tfor (var i = 0; i < files.length; i++) {\n\t\t\t\t\t\t\tif(!(new RegExp(fileNamePattern)).test(files[i].name))\n\t\t\t\t\t\t\t{\n\t\t\t\t\t\t\t\tif(typeof preventDefaultAction == 'function'){\n\t\t\t\t\t\t\t\t\tpreventDefaultAction(event);\n\t\t\t\t\t\t\t\t}\n\t\t\t\t\t\t\t\tthis.value = '';\n\t\t\t\t\t\t\t\tif(typeof parent.alertMsg == 'function'){\n\t\t\t\t\t\t\t\t\tparent.alertMsg(errorMsg);\n\t\t\t\t\t\t\t\t}\n\t\t\t\t\t\t\t\telse if(typeof alertMsg == 'function'){\n\t\t\t\t\t\t\t\t\talertMsg(errorMsg);\n\t\t\t\t\t\t\t\t}\n\t\t\t\t\t\t\t\treturn false;\n\t\t\t\t\t\t\t}\n\t\t\t\t\t\t}\n\t\t\t\t\t}, true);\n");
      out.write("\t\t\t\t}\n\t\t\t}\n\t\t}\t\n\t\t}\n\t\tcatch(err){}\t\t\n\t}\n}\n\n</script>\n");
      out.write('\n');
      out.write("\n\n<script language=\"JavaScript\" src=\"");
      out.print(request.getContextPath());
      out.write("/webclient/vendor/js/jquery.js\" type=\"text/javascript\"></script>\n<script language=\"JavaScript\" src=\"");
      out.print(request.getContextPath());
      out.write("/adsf/js/common/jquery/jquery-migrate-1.4.1.min.js\" type=\"text/javascript\"></script>\n<script language=\"JavaScript\" src=\"");
      out.print(request.getContextPath());
      out.write("/js/jquery-ui.min.js\" type=\"text/javascript\"></script>\n<script type=\"text/javascript\">\nvar adsjQuery = jQuery.noConflict();\n</script>");
      out.write('\n');
      out.write('\n');
      out.write('\n');
      out.write("\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n<!-- ADS Imports -->\n\n\n<!-- SSP Imports -->\n\n\n\n\n\n\n\n\n<!-- Old Packages -->\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n");
      out.write("\n<!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML 1.0 Transitional//EN\" \"http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd\">\n<html>\n\n");
      out.write("\n \n\n");
      out.write('\n');
      out.write('\n');
      out.write('\n');
 
  // Theme settings are read for the session's login id, or for id 1 when nobody is logged in yet.
  Long loginId = (Long)session.getAttribute("ADMP_SESSION_LOGIN_ID");
      String themeElements[] = {"THEME_COLOR","THEME_FONT_FAMILY","THEME_FONT_SIZE"};
      Hashtable themeHash = UserUtil.getUserPersonal(loginId == null ? 1L : loginId, themeElements, true);
      String colorCode = "", fntFamily = "", fntSize = "";
      // When the lookup returns nothing, the three values stay "", and the CSS rules below are
      // written with blank values, such as "color:# !important".
      if(!themeHash.isEmpty()) {
          colorCode = (String)themeHash.get(themeElements[0]);
          fntFamily = (String)themeHash.get(themeElements[1]);
          fntSize = (String)themeHash.get(themeElements[2]);
      }

      out.write('\n');
      out.write("\n\n<head>\n\t\n");
      out.write("\n<style>\n .fntFamily{font-family: ");
      out.print(fntFamily);
      out.write(";}\n .fntSize{font-size:");
      out.print(fntSize);
      out.write(";}\n .common-textcolor{color:#");
      out.print(colorCode);
      out.write(" !important;}\n .common-bgcolor{background:#");
      out.print(colorCode);
      out.write(" !important;}\n .common-bordercolor{border-color:#");
      out.print(colorCode);
      out.write(" !important;}\n .adsfntFamily{font-family: ");
      out.print(fntFamily);
      out.write(" !important;}\n .adsfntSize{font-size:");
      out.print(fntSize);
      out.write(" !important;}\n .adsfontSize10{font-size:");
      out.print(fntSize);
      out.write(" !important;}\n .adsfontSize11{font-size:");
      out.print(fntSize);
      out.write(" !important;}\n</style>\n");
      out.write("\n\n</head>\n\n</html>\n");
      out.write("\n\n<html xmlns=\"http://www.w3.org/1999/xhtml\">\n<head>\n\t<script language=JavaScript src=\"js/form-util.js?build=5300\" type=\"text/javascript\"></script>\n\t<script language=\"JavaScript\" src=\"adsf/js/common/JumpTo.js\" type=\"text/javascript\"></script>\n\t<script language=\"JavaScript\" src=\"adsf/js/common/security-core.js\" type=\"text/javascript\"></script>\n\t<script language=\"JavaScript\" src=\"adsf/js/common/security-url-validator.min.js\" type=\"text/javascript\"></script>\t\t\n\t<script language=\"JavaScript\" src=\"adsf/js/common/sso/CustomSSO.js\" type=\"text/javascript\"></script>\n\t<script language=\"JavaScript\" src=\"adsf/js/common/WindowHandler.js\" type=\"text/javascript\"></script>\n\t<script type=\"text/javascript\">\n\t\tvar insideAppsPane = true; //Settings insideAppsPane=true for ignoring loadframe issue in AD360\n\t</script>\n");

	// The locale is taken from the request and selects the bundle used for login_status messages
	// and for the loading text.
	Locale locale = ResourceBundleMgr.getInstance().getUserLocale(request);
	ADSSPResourceBundle rb = ResourceBundleMgr.getInstance().getBundle(locale);
	Logger logger = Logger.getLogger("showLogin");
      	// Removes MOBILE_SITE from the session on every request that reaches this point.
      	session.removeAttribute("MOBILE_SITE"); 
	// An MFA result that is present but not SUCCESS is turned into a login error: its
	// STATUS_MESSAGE becomes login_status, and the three MFA and PSS session entries are dropped.
	// A SUCCESS result is left in place for the system-MFA report further down. Because of this,
	// MFA_STATUS can be found there only when its STATUS equals SUCCESS, ignoring case.
	if(session.getAttribute("MFA_CLIENT_PROPS")!=null){
			JSONObject mfaClientProps = (JSONObject)session.getAttribute("MFA_CLIENT_PROPS");
			if(mfaClientProps != null && mfaClientProps.has("MFA_STATUS"))
			{
				JSONObject mfaStatus = mfaClientProps.optJSONObject("MFA_STATUS");
				if(!mfaStatus.optString("STATUS").equalsIgnoreCase("SUCCESS")){
					request.setAttribute("login_status", mfaStatus.optString("STATUS_MESSAGE"));
	      			session.removeAttribute("MFA_PROPS");
					session.removeAttribute("MFA_CLIENT_PROPS");
					session.removeAttribute("PSS_PROPS");
				}	
			}
	}
        else if(session.getAttribute("PSS_ERROR")!= null){     
             request.setAttribute("login_status", session.getAttribute("PSS_ERROR"));
             session.removeAttribute("PSS_ERROR");
        }
	// Taken from the request attribute, which the two blocks above may just have set; other code
	// can also set it before forwarding here. It is null when no error or state code is pending.
	String login_status = (String)request.getAttribute("login_status"); 

	// CSS class added to the body tag; it follows the same RTL rule as the stylesheet choice.
	String rtlsupport = (allowRTLView && UserUtil.isRTLEnabled(request)) ? "rtl-support" : "";
        
	// The two license flags together gate later behaviour: a free tool without the PSS module
	// loses domain-user login and SSO, and cannot reach the must-change-password flow.
	boolean isPSSPurchased = com.manageengine.adssp.server.license.LicenseUtil.isPSSModulePurchased();
        boolean isFreeTool = LicenseManager.getInstance().isFreeTool();

        Enumeration reqParams = request.getParameterNames();
	
        // A bare request with no parameters clears the stored mobile choice, so the mobile
        // decision below is made again from the user agent.
        if(!reqParams.hasMoreElements() && session.getAttribute("isMobile") != null){
            session.removeAttribute("isMobile");
            session.removeAttribute("showDomainUserLogin");
        }
	
        String isEnrollHta = (String)request.getSession().getAttribute("isForceEnrollment"); 
	String requestURI = request.getRequestURI();        
	// An explicit isMobile parameter overrides the value stored in the session.
	String isMobile = request.getParameter("isMobile");
	if(isMobile == null) {
        isMobile = (String)session.getAttribute("isMobile");
	}
        boolean processMobile = false;
	// Lowercased so MobileUtil can match the user agent without regard to case; a missing header
	// becomes "".
	String ua=request.getHeader("User-Agent")!=null?request.getHeader("User-Agent").toLowerCase():"";
	ADSSPPersUtil.getSyMParameter("HIDE_MOBILE_SITE");
	// Boolean.valueOf is true only for "true" in any case, so an unset parameter (null) turns the
	// customized HTML login off.
	Boolean useCustomizedHTML = Boolean.valueOf(ADSSPPersUtil.getSyMParameter("CUSTOMIZED_HTML_LOGIN_ENABLED"));
	String csrfCookieFromRequest = UserUtil.getCookieValue(request,"adscsrf");
	String isAdminLogin = UserUtil.getCookieValue(request,"IS_ADMIN_LOGIN");
	// With an empty cookie value the parameter is the bare "adscsrf="; the checks below detect
	// that exact text.
	String csrfParam = ("".equals(csrfCookieFromRequest))? "adscsrf=" : "adscsrf="+ csrfCookieFromRequest ;
	String csrfValue=csrfCookieFromRequest;
	// When the request carried no token, looks for one in Set-Cookie headers already added to this
	// response. For each header that contains "adscsrf", it takes the 36 characters after
	// "adscsrf=". The loop does not stop at a match, so the last matching header wins.
	if((csrfValue.equalsIgnoreCase("")))
	{
		Collection<String> head= response.getHeaders("Set-Cookie");  //NO I18N
		Object []headers= head.toArray();
		for(int i=0;  i < headers.length; i++)
		{
			String adscsrfCookie = String.valueOf(headers[i]);
			if(adscsrfCookie.contains("adscsrf"))
			{
				csrfValue=adscsrfCookie.substring(adscsrfCookie.indexOf("adscsrf=")+"adscsrf=".length(),adscsrfCookie.indexOf("adscsrf=")+"adscsrf=".length()+36);                               
			}
		}
	}
	// For an IDP-initiated SAML flow with no request cookie, the token found in the response
	// headers is placed into the parameter.
	if(("IDP_INITIATED_SAML_SSO".equalsIgnoreCase((String)request.getSession().getAttribute("SAML_FLOW")) && ("adscsrf=".equalsIgnoreCase(csrfParam) )))
	{
		csrfParam = "adscsrf="+ csrfValue ;
	}
	// The same completion applies whenever a token was found only in the response headers. This
	// keeps csrfParam and csrfValue consistent for the forms posted below.
	if(!csrfValue.equals("") && csrfParam.equals("adscsrf="))
	{
	    csrfParam = "adscsrf="+ csrfValue ;
	}
       
    
	Credential cre = AuthUtil.getUserCredential();
	// Re-read here because the theme lookup above substituted 1 for a missing id, and the
	// disclaimer check needs the real null.
	loginId = (Long)session.getAttribute("ADMP_SESSION_LOGIN_ID");
        // Defaults to false; only the domain-user branch sets it to true before including another
        // page.
        request.setAttribute("domainUserAccess", false);
        String domainName = (String)session.getAttribute("DOMAIN_NAME");
	// login_status is a resource key; it is localized here for the script variable, and the raw
	// key is kept for the comparisons below.
	String login_status_msg = login_status!=null ? rb.getString(login_status) : "";

      out.write("\n\t<script>\n\t\tvar csrfCookieFromRequest = '");
      // Both CSRF values pass through StrUtil.XSSEscape because they are placed inside
      // single-quoted script strings.
      out.print(StrUtil.XSSEscape(csrfCookieFromRequest));
      out.write("';\n\t\tvar csrfParam = '");
      out.print(StrUtil.XSSEscape(csrfParam));
      out.write("';\n\t\tvar contextPath = \"");
      out.print(request.getContextPath());
      out.write("\";\t\t\n\t\tvar login_status = '");
      out.print(login_status_msg);
      // showErrorOnLoad adds the alert container to the parent document only once (it checks for
      // #fTLoginAlert first) and shows it only when login_status is non-empty.
      out.write("';\n\n\t\tfunction showErrorOnLoad()\t\n\t\t{\n\t\t\tif($('#fTLoginAlert',parent.document).length==0)\n\t\t\t{\n\t\t\t\tvar statusDiv='<div class=\"mini-status-alert status-alert status-alert-danger status-has-parent status-alert-xmd alert-dismissible ssp-display-none\" role=\"alert\" id=\"fTLoginAlert\"><button type=\"button\" class=\"close\" onclick=\"closeDomainAlertDiv()\"><span aria-hidden=\"true\">&times;</span></button><div class=\"ssp-text-color-default ssp-align-center text-md\"><i class=\"ssp-inline-icon icn-cross ssp-mt-m2\"></i><span id=\"fTLoginAlertText\"></span></div></div>'; //No I18N\n\t\t\t\t$(parent.document.body).append(statusDiv);\n\t\t\t}\n\t\t\tif(login_status !=null && login_status!='')\n\t\t\t{\n\t\t\t\tadsjQuery(\"#fTLoginAlertText\",parent.document).html(login_status);\t//No I18N\n\t\t\t\tadsjQuery(\"#fTLoginAlert\",parent.document).delay(500).slideDown('slow') //No I18N\n\t\t\t}\n\t\t}\n\t\n\t\tfunction closeDomainAlertDiv()\n\t\t{\n\t\t\tadsjQuery(\"div.status-alert\").slideUp(\"slow\"); // No I18N\n\t\t}\n\t</script>\n\t<div style=\"display:none\" id=\"csrfDiv\">\n\t\t<input type=\"hidden\" id=\"adscsrfFromCookie\" name=\"adscsrfFromCookie\" value=\"");
      // The token is also put in a hidden input, so scripts can read it without parsing cookies.
      out.print(csrfValue);
      out.write("\"/>\n\t</div>\n\t");
 
            // Mobile mode: an explicit "false" stores "false" in the session and keeps
            // processMobile off. A mobile user agent or isMobile "true" turns it on, unless
            // MobileUtil restricts mobile access for this URI.
            if(isMobile != null && isMobile.equals("false")){               
                session.setAttribute("isMobile",new Boolean(false).toString());
            }
            else if((MobileUtil.isUserAgentMobile(ua) || (isMobile != null && isMobile.equals("true"))) && !MobileUtil.isMobileSiteAccessRestricted(requestURI)){     
                processMobile = true;
                session.setAttribute("isMobile",new Boolean(true).toString());
            }
	
        if(domainName==null){
            domainName = (String)request.getAttribute("DOMAIN_NAME");
        }
       JSONObject disclaimerSettings = ADSSPPersUtil.getUserDisclaimerSettings();
       String disclaimerStatus = disclaimerSettings.optString("USER_DISCLAIMER_ENABLE_STATUS");
        if(domainName == null){
             domainName = (String)request.getAttribute("DOMAIN_NAME");
        }
        // Same null-safe parse as in getMobileAuthorizedUrl; a missing attribute counts as false.
        Boolean isSAMLSSOAppsLogin = Boolean.valueOf(String.valueOf(request.getSession().getAttribute("SAML_SSO_LOGIN")));
	// The disclaimer is forced only if all of these hold: the setting is "true", the module is not
	// the free tool, a credential and a login id exist, the user has not accepted yet, the domain
	// is not the built-in authentication domain literal, this is not a SAML SSO apps login, and
	// there is no system MFA session.
	if("true".equals(disclaimerStatus)&& !com.manageengine.adssp.server.license.LicenseUtil.isFreeToolModule() && (cre!=null)&& (loginId!=null) && !UserUtil.isUserDisclaimerAccepted(loginId) && !"ADSelfService Plus Authentication".equalsIgnoreCase(domainName) && !isSAMLSSOAppsLogin && com.manageengine.adssp.server.configuration.mfa.MFAUtil.hasNoSystemMFASession(session)){
			
            String params = csrfParam;
            // The mobile branch posts to the relative mDisclaimer URL and returns before
            // PSS_OPERATION is set; only the desktop branch records DISCLAIMER.
            if(processMobile){          
                String url = "mDisclaimer?methodToCall=view";

      out.write("\n\t<body/>\n\t<script>parent.SubmitCsrfForm('");
      out.print(url);
      out.write("','");
      out.print(params);
      out.write("');</script>\n");

                return;
            }
            session.setAttribute("PSS_OPERATION", "DISCLAIMER");

      // The script prefers the parent frame's SubmitCsrfForm and falls back to a local one, also
      // when reading parent throws.
      out.write("\n\t<body/>\n\t<script>\n\t\ttry\n\t\t{\n\t\t\tif(parent.SubmitCsrfForm)       //exists\n\t\t\t{\n\t\t\t\tparent.SubmitCsrfForm('accounts/disclaimer', csrfParam);     //NO I18N\n\t\t\t}\n\t\t\telse\n\t\t\t{\n\t\t\t\tSubmitCsrfForm('accounts/disclaimer', csrfParam);     //NO I18N\n\t\t\t}\n\t\t}\n\t\tcatch(e)\n\t\t{\n\t\t\tSubmitCsrfForm('accounts/disclaimer', csrfParam);   //NO I18N\n\t\t}\n\t</script>\n");

		return;
     }
    // A USER_DISCLAIMER status leads to the same redirect as above. Here PSS_OPERATION is set
    // before the mobile split, and the mobile URL is built from the context path under /m/.
    if(login_status !=null && login_status.equalsIgnoreCase("USER_DISCLAIMER")){
        session.setAttribute("PSS_OPERATION", "DISCLAIMER");
        String params = csrfParam;
        if(processMobile){
            String url = request.getContextPath() +"/m/mDisclaimer?methodToCall=view";
            
      out.write("\n\t\t<body/>\n\t\t<script>parent.SubmitCsrfForm('");
      out.print(url);
      out.write("','");
      out.print(params);
      out.write("');</script>\n\t");
    
                return;
        }
     
      out.write("<body/>\n\t\t<script>\n\t\t\ttry\n\t\t\t{\n\t\t\t\tif(parent.SubmitCsrfForm)       //exists\n\t\t\t\t{\n\t\t\t\t\tparent.SubmitCsrfForm('accounts/disclaimer', csrfParam);     //NO I18N\n\t\t\t\t}\n\t\t\t\telse\n\t\t\t\t{\n\t\t\t\t\tSubmitCsrfForm('accounts/disclaimer', csrfParam);     //NO I18N\n\t\t\t\t}\n\t\t\t}\n\t\t\tcatch(e)\n\t\t\t{\n\t\t\t\tSubmitCsrfForm('accounts/disclaimer', csrfParam);   //NO I18N\n\t\t\t}\n\t\t</script>");
return;
}
	// Reports a finished system-MFA login back to the agent that started it. Given the clearing at
	// the top, MFA_STATUS here carries a SUCCESS status.
	if(com.manageengine.adssp.server.configuration.mfa.MFAUtil.hasSystemMFASession(session)){            
		 JSONObject mfaClientProps = (JSONObject)session.getAttribute("MFA_CLIENT_PROPS");
		 if(mfaClientProps != null && mfaClientProps.has("MFA_STATUS")){
			String loginName =(String) session.getAttribute("LOGIN_NAME");
	               // Writes an attempt audit entry only when both the login name and the domain
	               // are known; the audit type comes from the system MFA type kept in the session.
	               if(loginName != null && domainName !=null)
	               {
			String auditType = com.manageengine.adssp.server.configuration.mfa.MFAUtil.getSystemMFAAuditType(com.manageengine.adssp.server.configuration.mfa.MFAUtil.getSystemMFATypeFromSession(session));		
	               AuditAPI.getInstance().addUserAttemptsAuditLog(request,loginName, domainName, auditType, "");
	               }
			JSONObject mfaStatus = mfaClientProps.optJSONObject("MFA_STATUS");
			String tfaStatus = mfaStatus.optString("STATUS");
			String sysMfaKey = (String)session.getAttribute("SYSTEM_MFA_KEY");
			// These request attributes are the inputs of the agent-report block that follows; its
			// copies at the later call sites read the same three attributes.
			request.setAttribute("SYSTEM_MFA_RESULT", tfaStatus);
                        request.setAttribute("SYSTEM_MFA_KEY", sysMfaKey);
                        request.setAttribute("SYSTEM_MFA_ERROR_MSG", login_status);
			
      out.write("\n\t\t\t\t");
      out.write('\n');
// A missing result defaults to FAILURE and a missing error message to "", so the agent always
// receives a status string.
String sysMfaResult = request.getAttribute("SYSTEM_MFA_RESULT") != null ? (String)request.getAttribute("SYSTEM_MFA_RESULT"): "FAILURE";
            String sysMFAKey = (String) request.getAttribute("SYSTEM_MFA_KEY");
            String errorMsg = request.getAttribute("SYSTEM_MFA_ERROR_MSG") != null ? (String)request.getAttribute("SYSTEM_MFA_ERROR_MSG") : "";

      out.write("\n<script language=JavaScript>\n");

// Chooses the agent by session type: a Mac TFA session calls MACLoginAgent.SetMFAResult, a Linux
// TFA session calls LinuxLoginAgent.SetMFAResult, and any other session calls
// window.external.SuccessFromWLogonTFA with an array.
if(com.manageengine.adssp.server.configuration.mfa.MFAUtil.hasMacTFASession(session)){

      out.write('\n');
      out.write('\t');
 if(sysMFAKey != null){ 
      out.write("\n\t\tMACLoginAgent.SetMFAResult(\"");
      out.print( sysMfaResult );
      out.write("\", \"");
      out.print( sysMFAKey );
      out.write("\", \"");
      out.print( errorMsg );
      out.write("\"); //NO I18N\n\t");
 }else{ 
      out.write("\n\t\tMACLoginAgent.SetMFAResult(\"");
      out.print( sysMfaResult  );
      out.write("\", ");
      out.print(  sysMFAKey );
      out.write(", \"");
      out.print( errorMsg  );
      out.write("\"); //NO I18N\n");
 }
}else if(com.manageengine.adssp.server.configuration.mfa.MFAUtil.hasLinuxTFASession(session)){

      out.write('\n');
      out.write('\t');
 if(sysMFAKey != null){ 
      out.write("\n\t\tLinuxLoginAgent.SetMFAResult(\"");
      out.print( sysMfaResult );
      out.write("\", \"");
      out.print( sysMFAKey );
      out.write("\", \"");
      out.print( errorMsg );
      out.write("\"); //NO I18N\n\t");
 }else{ 
      out.write("\n\t\tLinuxLoginAgent.SetMFAResult(\"");
      out.print( sysMfaResult  );
      out.write("\", ");
      out.print(  sysMFAKey );
      out.write(", \"");
      out.print( errorMsg  );
      out.write("\"); //NO I18N\n");
 }
}else{

      out.write('\n');
      out.write('\t');
 if(sysMFAKey != null){ 
      out.write("\n\t\tvar key=\"");
      out.print( sysMFAKey );
      out.write("\";\n\t\tvar par=[\"");
      out.print( sysMfaResult);
      out.write("\",key];\n\t\twindow.external.SuccessFromWLogonTFA(par);\n\t");
 }else{ 
      out.write("\n\t\tvar par=[\"");
      out.print( sysMfaResult  );
      out.write("\"];\n\t\twindow.external.SuccessFromWLogonTFA(par);\n");
 }
}

      out.write("\n</script>\n");
      out.write("\n\t\t\t");
// The session is invalidated once the result is written, so no MFA or login state from this agent
// exchange carries over to a later request.
session.invalidate();
			return;
		}
        }
	// Starts a new system-MFA login. Marking the session and setting login_status to TWO_FACTOR
	// sends this request into the two-factor redirect below, unless an earlier return is taken.
	if(com.manageengine.adssp.server.configuration.mfa.MFAUtil.isNewSystemMFARequest(request,session)){
            com.manageengine.adssp.server.configuration.mfa.MFAUtil.setSystemMFASession(request,session);            
            login_status="TWO_FACTOR";
	    
	    // The key parameter holds two Base64 parts joined by "@": the login name, then the domain.
	    // Each part is decoded with the MIME decoder, and the bytes become a string in the
	    // platform default charset.
	    String key = request.getParameter("key");
		String[] keyList = key.split("@");
	        String name = keyList[0];
		String dname = keyList[1];
                byte[] decodedLoginName=Base64.getMimeDecoder().decode(name);
                String decodedLoginNameStr = new String(decodedLoginName);
                byte[] decodedDomain=Base64.getMimeDecoder().decode(dname);
                String decodedDomainStr = new String(decodedDomain);
                
            if(decodedLoginNameStr.contains("@") || decodedLoginNameStr.contains("\\"))
            {
                Hashtable h = UserUtil.getUserNameAndDomainName(decodedLoginNameStr,decodedDomainStr);
                decodedLoginNameStr=(String)h.get("userName");
                decodedDomainStr = (String)h.get("domainName");
                if(decodedLoginNameStr.contains("@")){
                    int atIndex = decodedLoginNameStr.indexOf("@");
                    decodedDomainStr = decodedLoginNameStr.substring(atIndex+1);
                    decodedLoginNameStr = decodedLoginNameStr.substring(0,atIndex);
                }
                
            }
            // Normalises the domain through DomainHandler; when the details have no DOMAIN_NAME,
            // the domain becomes "".
            JSONObject domainDetails = DomainHandler.getDomainDetails(decodedDomainStr);
            String domain = domainDetails.has("DOMAIN_NAME")?domainDetails.getString("DOMAIN_NAME"):"";                
            // The request copies feed the TWO_FACTOR branch at 779–781; the session copies feed
            // the audit step on the agent's return request.
            request.setAttribute("LOGIN_NAME", decodedLoginNameStr);
            request.setAttribute("DOMAIN_NAME", domain);
            session.setAttribute("DOMAIN_NAME", domain);            
            session.setAttribute("LOGIN_NAME", decodedLoginNameStr);            
	    UserUtil.getReqUserAttribute(decodedLoginNameStr, domain, "OBJECT_GUID");
            // The policy that applies to this user decides which MFA identities are offered; its
            // id is kept in the session as POLICY_ID.
            Hashtable h = PolicyHandler.checkPermission(domain, decodedLoginNameStr);            
            Long policyId = (Long)h.get("policyId");
	    session.setAttribute("POLICY_ID", policyId);
            
            // requestObject collects the request data from both parsers. It later feeds
            // getIdentityDetails and the EnrollmentToken, and it provides IS_GINA at 740.
            JSONObject requestObject = new JSONObject();
            CommonUtil.parseRequest(request,requestObject);
            MFAServlet.getInstance().parseRequest(request, requestObject);
             String tfaModule="SSPWinTFAVerificationsSettings";  
             // Finds the local account for the user. If none exists, a domain user is added; if
             // that fails, FAILURE is reported to the agent, the session is invalidated and the
             // request ends.
             DataObject accountDO = ADAuthHandler.getAccountDO(decodedLoginNameStr, domain, "system");
            Row row = accountDO.getRow("AaaLogin");
            Long userLoginId = 0L;
            if(!accountDO.isEmpty()){
                userLoginId = (Long)row.get("LOGIN_ID");
                
           }
            else{
                try{
                    userLoginId = ADSSPUserHandler.addDomainUser(decodedLoginNameStr, domain);
                }catch(Exception e){
                     e.printStackTrace();
                     logger.log(Level.INFO,"Error in adding user, hence denying machine login for " + decodedLoginNameStr+"@"+domain);
                     request.setAttribute("SYSTEM_MFA_RESULT", "FAILURE");
                     request.setAttribute("SYSTEM_MFA_ERROR_MSG", login_status);

      out.write("\n\t\t\t\t\t");
      out.write('\n');
String sysMfaResult = request.getAttribute("SYSTEM_MFA_RESULT") != null ? (String)request.getAttribute("SYSTEM_MFA_RESULT"): "FAILURE";
            String sysMFAKey = (String) request.getAttribute("SYSTEM_MFA_KEY");
            String errorMsg = request.getAttribute("SYSTEM_MFA_ERROR_MSG") != null ? (String)request.getAttribute("SYSTEM_MFA_ERROR_MSG") : "";

      out.write("\n<script language=JavaScript>\n");

if(com.manageengine.adssp.server.configuration.mfa.MFAUtil.hasMacTFASession(session)){

      out.write('\n');
      out.write('\t');
 if(sysMFAKey != null){ 
      out.write("\n\t\tMACLoginAgent.SetMFAResult(\"");
      out.print( sysMfaResult );
      out.write("\", \"");
      out.print( sysMFAKey );
      out.write("\", \"");
      out.print( errorMsg );
      out.write("\"); //NO I18N\n\t");
 }else{ 
      out.write("\n\t\tMACLoginAgent.SetMFAResult(\"");
      out.print( sysMfaResult  );
      out.write("\", ");
      out.print(  sysMFAKey );
      out.write(", \"");
      out.print( errorMsg  );
      out.write("\"); //NO I18N\n");
 }
}else if(com.manageengine.adssp.server.configuration.mfa.MFAUtil.hasLinuxTFASession(session)){

      out.write('\n');
      out.write('\t');
 if(sysMFAKey != null){ 
      out.write("\n\t\tLinuxLoginAgent.SetMFAResult(\"");
      out.print( sysMfaResult );
      out.write("\", \"");
      out.print( sysMFAKey );
      out.write("\", \"");
      out.print( errorMsg );
      out.write("\"); //NO I18N\n\t");
 }else{ 
      out.write("\n\t\tLinuxLoginAgent.SetMFAResult(\"");
      out.print( sysMfaResult  );
      out.write("\", ");
      out.print(  sysMFAKey );
      out.write(", \"");
      out.print( errorMsg  );
      out.write("\"); //NO I18N\n");
 }
}else{

      out.write('\n');
      out.write('\t');
 if(sysMFAKey != null){ 
      out.write("\n\t\tvar key=\"");
      out.print( sysMFAKey );
      out.write("\";\n\t\tvar par=[\"");
      out.print( sysMfaResult);
      out.write("\",key];\n\t\twindow.external.SuccessFromWLogonTFA(par);\n\t");
 }else{ 
      out.write("\n\t\tvar par=[\"");
      out.print( sysMfaResult  );
      out.write("\"];\n\t\twindow.external.SuccessFromWLogonTFA(par);\n");
 }
}

      out.write("\n</script>\n");
      out.write("\n\t\t\t\t");
session.invalidate();
                     	return;
                }
	    }
            // Stores the resolved login id; it is 0 only when an account data object exists but
            // holds no AaaLogin row value.
            session.setAttribute("ADMP_SESSION_LOGIN_ID", userLoginId);
            // When the policy has no identities configured for this module, the block below is
            // skipped. login_status is still TWO_FACTOR from 591, so the redirect below still
            // runs.
            JSONArray tfaAuthDetails = MFAConfigurationHandler.getIdentityDetails(policyId,requestObject,true,tfaModule,true);
            if(tfaAuthDetails.length()>0){
                // Builds a single enrollment module that requires one factor, and excludes the ID
                // held in AD_SQA_VERIFICATION_ID from enrollment.
                JSONArray enrollmentModules = new JSONArray();
                JSONObject enrollmodule = new JSONObject();
                enrollmodule.put("NO_OF_FACTORS", 1);
                enrollmodule.put("MODULE_TABLE", tfaModule);
                enrollmodule.put("AUTH_DETAILS", tfaAuthDetails);
                enrollmentModules.put(enrollmodule);
                requestObject.put("ENROLL_MODULES", enrollmentModules);
                requestObject.put("UNSUPPORTED_ENROLL_METHODS",new JSONArray().put(MFAConfigurationHandler.AD_SQA_VERIFICATION_ID));
                EnrollmentToken  enrollmentToken = new EnrollmentToken(userLoginId,policyId,requestObject);
                session.setAttribute("ENROLLMENT_TOKEN",enrollmentToken);  
                // Setting an attribute to null removes it under the servlet API, so no earlier
                // MFA_PROPS survive into this flow.
                session.setAttribute("MFA_PROPS",null);
                // A user who has not enrolled is forwarded to the two-factor enrollment page
                // instead of verification.
                if(!enrollmentToken.isEnrolled())
                {
                    request.getRequestDispatcher("/jsp/twofactor/TwoFactorLogin.jsp").forward(request, response);                    
                    return;
                
                }
                // The props tell the MFA client to redirect back to showLogin.cc: success lands on
                // the page with no action, and failure calls it with action=authenticationFailed.
                JSONObject mfaProps = new JSONObject();
                mfaProps.put("OPERATION","TWOFACTOR");
                mfaProps.put("IS_GINA", requestObject.optString("IS_GINA").equalsIgnoreCase("true"));
                mfaProps.put("MFA_NO_OF_FACTORS", 1);
                mfaProps.put("IS_REDIRECT",true);
                mfaProps.put("ERROR_API", (request.getContextPath()+"/showLogin.cc?action=authenticationFailed"));
                mfaProps.put("REDIRECT_TO",(request.getContextPath()+ "/showLogin.cc"));
                mfaProps.put("VC_MAIL_NOTIFICATION_ID", 24L);
                mfaProps.put("VC_SMS_NOTIFICATION_ID", 25L);
                mfaProps.put("IS_FROM_TFA", true);
                session.setAttribute("MFA_CLIENT_PROPS",mfaProps);
                session.setAttribute("PSS_OPERATION", "TWOFACTOR");
                List<Long> userDisabledAuths = MFAConfigurationHandler.getUserDisabledAuths(userLoginId,"DISABLED_WIN_TFA_ENROLLMENTS");
                List<Long> mandatoryAuths = enrollmentToken.getMandatoryEnrolledAuths();
                List<Long> optionalAuths = enrollmentToken.getOptionalEnrolledAuths();
                // Options the user has disabled are removed from the optional list. Example:
                // optional [1,2] with disabled [2] gives [1]. If the list becomes empty, as with
                // optional [2] and disabled [2], each disabled ID that is enrolled is added back,
                // giving [2].
                if(userDisabledAuths.size()>0)
                {
                    optionalAuths.removeAll(userDisabledAuths);
                    // if no optional method remains, keep the user-disabled ones that are enrolled
                    if(optionalAuths.isEmpty()){
                        List<Long> enrolledAuths = enrollmentToken.getEnrolledAuths();
                        for(int i=0;i<userDisabledAuths.size();i++)
                        {
                            if(enrolledAuths.contains(userDisabledAuths.get(i)))
                            {
                                optionalAuths.add(userDisabledAuths.get(i));
                            }
                        }                    
                    }
                    
                }
                mfaProps.put("MANDATORY_AUTHS", mandatoryAuths);
                mfaProps.put("OPTIONAL_AUTHS", optionalAuths);
                
                login_status="TWO_FACTOR";
            }           
            
                      
        }        
	// Sends the browser to two-factor verification. The login name is URL-encoded with "+" turned
	// into "%20", so "a b" becomes "a%20b". The domain is appended without encoding.
	if(login_status !=null && login_status.equals("TWO_FACTOR")){

             String loginName = (String)request.getAttribute("LOGIN_NAME");
             loginName = URLEncoder.encode(loginName,"UTF-8").replace("+","%20");
             domainName = (String)request.getAttribute("DOMAIN_NAME");
                String twoFactorURL = request.getContextPath()+"/accounts/authVerify?operation=twoFactor";
                String params = "LOGIN_NAME="+loginName+"&DOMAIN_NAME="+domainName+"&"+csrfParam ;
                // System-MFA logins add isGina=true to the URL.
                if(MFAUtil.hasSystemMFARequest(request)){
                   twoFactorURL= twoFactorURL +"&isGina=true";  	    
                }
                // A pending message and its type are passed on as extra form parameters.
                if(request.getAttribute("message")!=null){         

                    params+= "&message="+request.getAttribute("message")+"&messageType="+request.getAttribute("messageType");
                }
                // When showLoginPage is "true", the post goes back to showLogin.cc and AUTH_STATUS
                // is cleared. Mobile records PSS_OPERATION "twofactor" and desktop records
                // "twoFactor"; the value is later used in the redirectToMFA URL.
                if("true".equals(request.getAttribute("showLoginPage"))){
                    twoFactorURL= request.getContextPath()+"/showLogin.cc";  	
                  session.removeAttribute("AUTH_STATUS");		    
                }
                else if(processMobile){
                    session.setAttribute("PSS_OPERATION", "twofactor");
                    twoFactorURL  =  request.getContextPath()+"/m/mMFA";
                }
                else{
                    session.setAttribute("PSS_OPERATION", "twoFactor");
                }

      out.write("\n\t<body/>\n\t<script>\n\t\ttry\n\t\t{\n\t\t\tif(parent.SubmitCsrfForm)\t//exists\n\t\t\t{\n\t\t\t\tparent.SubmitCsrfForm('");
      out.print(twoFactorURL);
      out.write("','");
      out.print( params);
      out.write("');\t\t//NO I18N\n\t\t\t}\n\t\t\telse\n\t\t\t{\n\t\t\t\tSubmitCsrfForm('");
      out.print(twoFactorURL);
      out.write("','");
      out.print( params );
      out.write("');\t\t//NO I18N\n\t\t\t}\n\t\t}\n\t\tcatch(e)// not exists\t\t\t\t\t\t\t\t\t\t\t//NO I18N\n\t\t{    \t\t\t\t\n\t\t\tSubmitCsrfForm('");
      out.print(twoFactorURL);
      out.write("','");
      out.print( params);
      out.write("');\t\t//NO I18N\n\t\t}\n\t</script>\n");

	return;
	}
	// The must-change-password flow runs only when the module is licensed (not the free tool, or
	// PSS purchased). It stores the login and domain in the session and sets USER_LOCALE from the
	// account's login id, which is 0 when no account row exists.
	if(login_status !=null && login_status.equals("adssp.login.common.error.must_change_pwd") && (!isFreeTool || isPSSPurchased)){
                String loginName = (String)request.getAttribute("LOGIN_NAME");
                domainName = (String)request.getAttribute("DOMAIN_NAME");
                session.setAttribute("LOGIN_NAME", loginName);
                session.setAttribute("DOMAIN_NAME", domainName);
                DataObject accountDO = ADAuthHandler.getAccountDO(loginName, domainName, "system");
		Row row = accountDO.getRow("AaaLogin");
		Long userLoginId = 0L;
		if(!accountDO.isEmpty()){
                    userLoginId = (Long)row.get("LOGIN_ID");
              }
               session.setAttribute("USER_LOCALE", ResourceBundleMgr.getInstance().getClientLocale(userLoginId, request));
                String params = csrfParam;
                
                // The mobile branch returns before PSS_OPERATION is set to UMCP; the desktop
                // branch sets it after writing the script, within the same request.
                if(processMobile){
                    String contextPath = request.getContextPath();
                    String  url =  contextPath + "/m/mUserMustChangePwd?methodToCall=view";

      out.write("\n\t<body/>\n\t<script>parent.SubmitCsrfForm('");
      out.print(url);
      out.write("','");
      out.print(params);
      out.write("');</script>\n");

                    return;
                }


      out.write("\n\t<body/>\n\t<script>\n\t\ttry\n\t\t{\n\t\t\tif(parent.SubmitCsrfForm)\t//exists\n\t\t\t{\n\t\t\t\tparent.SubmitCsrfForm('accounts/umcp', '");
      out.print(params);
      out.write("');\t\t//NO I18N\n\t\t\t}\n\t\t\telse\n\t\t\t{\n\t\t\t\tSubmitCsrfForm('accounts/umcp', '");
      out.print(params);
      out.write("');//NO I18N\n\t\t\t}\n\t\t}\n\t\tcatch(e)// not exists\t\t\t\t\t\t\t\t\t\t\t//NO I18N\n\t\t{    \t\t\t\t\n\t\t\tSubmitCsrfForm('accounts/umcp', '");
      out.print(params);
      out.write("');\t\t\t\t//NO I18N\n\t\t}\n\t</script>\n");

               session.setAttribute("PSS_OPERATION", "UMCP");
              return;
    }
    // Any action other than redirectToMFA clears the auth and MFA session state. redirectToMFA
    // keeps it so the MFA page it sends the browser to can still use it.
    if(!("redirectToMFA".equalsIgnoreCase(request.getParameter("action"))))
    {
	session.removeAttribute("AUTH_STATUS");
        session.removeAttribute("MFA_CLIENT_PROPS");
        session.removeAttribute("MFA_PROPS");
        session.removeAttribute("PSS_PROPS");
    }

	boolean demo = com.adventnet.sym.adsm.common.server.util.CommonUtil.isDemo();

	ServletContext context = request.getSession().getServletContext();
	// Sets an application-wide attribute shared by all sessions. ${selectedTheme} in
	// _jspx_meth_c_out_0 reads it, so the stylesheet link becomes styles/blue/style.css.
	context.setAttribute("selectedTheme","blue");
	// A newly created session is treated like an invalidated one, and the action normalisation
	// below then forces "initialize".
	boolean isSessionInvalidated = request.getSession().isNew();
	boolean processSSO = false;
	boolean processSSONTLM = false;
	boolean processSSOSAML = false;
	// Auto-redirect to the SAML identity provider defaults to true when the parameter is unset.
	boolean isSAMLAutoRedirect = ADSSPPersUtil.getSyMParameter("IS_SAML_LOGIN_AUTO_REDIRECT") != null ? Boolean.parseBoolean(ADSSPPersUtil.getSyMParameter("IS_SAML_LOGIN_AUTO_REDIRECT")) : true; 
 	String sso = ADSSPPersUtil.getSyMParameter("SingleSignOn");
	String ssoAuthType  = ADSSPPersUtil.getSyMParameter("SSOAuthType");
	String domainAuthentication = request.getParameter("domainAuthen");
	String logoutFromSSO = request.getParameter("logoutFromSSO");
	String samlReqId = request.getParameter("SAML_REQ_ID");
 	// NTLM SSO applies only when SSO is "true" with type NTLM, the request is not a logout from
 	// SSO, domain authentication is not requested, and the client is not mobile.
 	if(sso != null && sso.equals("true") && ssoAuthType != null && ssoAuthType.equals("NTLM") && logoutFromSSO == null && !"true".equalsIgnoreCase(domainAuthentication) && !MobileUtil.isUserAgentMobile(ua)) 
        {         
            processSSO = true;
            processSSONTLM = true;

        }
	// SAML SSO has the same preconditions, and is also skipped during forced enrollment and when
	// the IS_ADMIN_LOGIN cookie is "true".
	if(sso != null && sso.equals("true") && ssoAuthType != null && ssoAuthType.equals("SAML") && logoutFromSSO == null && !"true".equalsIgnoreCase(domainAuthentication) && !MobileUtil.isUserAgentMobile(ua) && !Boolean.parseBoolean(isEnrollHta) && !"true".equalsIgnoreCase(isAdminLogin)) 
        {         
            processSSO = true;
	    processSSOSAML = true;
        }

        // The URI of the original request before forwarding, or "" when this page was requested
        // directly.
        String reqURI = ((request.getAttribute("javax.servlet.forward.request_uri") != null) ? (String)request.getAttribute("javax.servlet.forward.request_uri") : "");
        // A forwarded mobile authorization whose mobile access is restricted gets 404.
        if(reqURI.contains("/mAuthorization.do") && MobileUtil.isMobileSiteAccessRestricted(reqURI)){
            response.sendError(HttpServletResponse.SC_NOT_FOUND);
            return;
        }
	
        String directLogin = request.getParameter("directLogin");
	
	Boolean isLoadResponseInParentFrame = Boolean.valueOf(request.getParameter("isLoadResponseInParentFrame"));	
        String onLoadfn = "";
        // Only a caller that asks for the response in the parent frame gets showErrorOnLoad on
        // body load.
        if(isLoadResponseInParentFrame){
		onLoadfn += "showErrorOnLoad();";
	}
        boolean showDomainUserLogin = false;
        
        String action = request.getParameter("action");

        // Forces action to "initialize" when it is absent, when the session is new, or when there
        // is no login status and the request did not come through an authorization URI or as
        // redirectToMFA from showLogin.cc. The null test comes first, so action.equals is reached
        // only with a non-null action.
        if(action == null || isSessionInvalidated ||  (login_status == null && reqURI.indexOf("/authorization.do") == -1 && reqURI.indexOf("/mAuthorization.do") == -1 && (reqURI.indexOf("/showLogin.cc") == -1 || !action.equals("redirectToMFA")))){
            action = "initialize";
        }
        String LoginType = request.getParameter("type");
        // LoginUtil decides, from the action and the "type" parameter, whether the domain-user
        // login applies.
        showDomainUserLogin = LoginUtil.getUserLoginType(request, action, LoginType);
        boolean processDirectLogin = false;
        // A one-shot session flag switches to the direct-login branch and turns off the
        // domain-user branch; it is removed as soon as it is read.
        String directLoginVal = (String)session.getAttribute("directLoginVal");
        if(directLoginVal != null && directLoginVal.equalsIgnoreCase("true")){
            showDomainUserLogin = false;
            processDirectLogin = true;
            session.removeAttribute("directLoginVal");
        }
        // directLogin=true passes the credentials to the container login through LoginUtil;
        // rendering then continues below.
        if("true".equalsIgnoreCase(directLogin)){
            LoginUtil.call_j_security_check(request, response, action);
        }
     
      out.write("\n\n ");
      out.write("\n <link href=\"styles/");
      if (_jspx_meth_c_out_0(_jspx_page_context))
        return;
      out.write("/style.css\" rel=\"stylesheet\" type=\"text/css\">\n ");
      out.write("\n <link href=\"");
      out.print(styleSheets);
      out.write("\" rel=\"stylesheet\" type=\"text/css\"> \n <link rel=\"stylesheet\" href=\"");
      out.write((String) org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", java.lang.String.class, _jspx_page_context, null));
      out.write("/webclient/assets/webclient.css\">\n ");
      out.write("\n <link href=\"styles/customer-styles.css\" rel=\"stylesheet\" type=\"text/css\"> \n");
      out.write("  \t \n <style> \t \n         .fntFamily{font-family: ");
      out.print(fntFamily);
      out.write(";} \t \n         .fntSize{font-size:");
      out.print(fntSize);
      out.write(";} \t \n         .common-textcolor{color:#");
      out.print(colorCode);
      out.write(" !important;} \t \n         .common-bgcolor{background:#");
      out.print(colorCode);
      out.write(" !important;} \t \n         .common-bordercolor{border-color:#");
      out.print(colorCode);
      out.write(" !important;} \t \n </style> \t \n");
      out.write('\n');
      out.write("\n\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\" />\n");
      out.write("\n<script language=JavaScript src=\"js/popLayer.js\" type=\"text/javascript\"></script>\n<script language=JavaScript src=\"js/Esearch.js\" type=\"text/javascript\"></script>\n<script language=JavaScript src=\"js/common/LanguageList.js\" type=\"text/javascript\"></script>\n<script language=JavaScript src=\"js/validation.js\" type=\"text/javascript\"></script>\n<script language=JavaScript src=\"js/ValidateLogon.js\" type=\"text/javascript\"></script>\n<script language=JavaScript src=\"js/layout/Utils.js\" type=\"text/javascript\"></script>\n<script language=JavaScript src=\"js/CustomLogonScript.js\" type=\"text/javascript\"></script>\n<script language=JavaScript src=\"js/AjaxAPI.js?build=5300\" type=\"text/javascript\"></script>\n\n<script language=JavaScript src=\"js/CommonUtil.js?build=5300\" type=\"text/javascript\"></script>\n<script>\n\tfunction docid(id){return document.getElementById(id);}\n</script>\n");

       // A free tool without PSS sends mobile authorizations to the license error page, and turns
       // off domain-user login and SSO, so the request falls to the admin branch at the end.
       if(isFreeTool && !isPSSPurchased)
       {
            if(reqURI.contains("/mAuthorization.do")){       //For handling Mobile Authorization
                    request.getRequestDispatcher("/jsp/tabcomponent/LicenseError.jsp?backToHome=true").forward(request, response);
                    return;
            }
            showDomainUserLogin = false;
            processSSO = false;
            
       }
       if(!isFreeTool || isPSSPurchased){

      out.write("\n\t\t<script language=JavaScript src=\"js/common/LanguageList.js\" type=\"text/javascript\"></script>\n");

}

      out.write('\n');
      // These two loading overlays stay hidden until a script shows them: SSOStatus in the NTLM
      // customized-HTML path, IframeLoadingStatus in the customized domain login path.
      out.write("\n</head>\n\n<div id=\"SSOStatus\" style=\"position:fixed;z-index:500; left:45%; top:40%; display:none;\">\n\t<table cellspacing=\"0\" cellpadding=\"5\" border=\"0\" class=\"sucessMsg\" align=\"center\" style=\"background:  rgb(242,242,242);border-color:#FFF; padding:5px 10px;\">\n\t\t<tr>\n\t\t\t<td><img src=\"webclient/images/loader-sm.gif\" > ");
      out.print(rb.getString("adssp.common.text.loading"));
      out.write("...</td>\n\t\t</tr>\n\t</table>\n</div>\n\n<div id=\"IframeLoadingStatus\" style=\"position:fixed;z-index:500; left:45%; top:40%; display:none;\">\n\t<table cellspacing=\"0\" cellpadding=\"5\" border=\"0\" class=\"sucessMsg\" align=\"center\" style=\"background:  rgb(242,242,242);border-color:#FFF; padding:5px 10px;\">\n\t\t<tr>\n\t\t\t<td><img src=\"webclient/images/loader-sm.gif\" > ");
      out.print(rb.getString("adssp.common.text.loading"));
      out.write("... </td>\n\t\t</tr>\n\t</table>\n</div>\n\n<style>\n.transparentbg\n{\n\tbackground:none transparent;\t\n\toverflow:hidden;\n}\n</style>\n<body onload=\"createLangBox();createSearch('AnonymousAccess');");
      // Adds showErrorOnLoad() to the body onload when the response belongs in the parent frame.
      out.print(onLoadfn );
      out.write("\" onclick=\"hideOnBlur(event, 'DOWN_ARROW', 'SEARCH_CRI')\" class=\"transparentbg ");
      out.print(rtlsupport );
      out.write("\">\n\t\n");
      out.write('\n');
      out.write('\n');

	// The alert and confirm dialog markup and scripts are written only for non-mobile responses.
	if(!processMobile){

      out.write('\n');
      out.write('\t');
      out.write("\n\n<script language=\"JavaScript\" src=\"");
      if (_jspx_meth_c_out_1(_jspx_page_context))
        return;
      out.write("/js/report.js\" type=\"text/javascript\"></script>\n<script language=\"JavaScript\" src=\"");
      if (_jspx_meth_c_out_2(_jspx_page_context))
        return;
      out.write("/js/popLayer.js\" type=\"text/javascript\"></script>\n<script>\nfunction alertBoxOk(callBackFunc, params){if(callBackFunc != \"\") { \n\tif(self!=top)\n\t{\n\t\tself.eval(callBackFunc)(params);\n    }\n    else{\n        parent.eval(callBackFunc)(params);\n\t} \n\t}}\nfunction confirmBoxOk(callBackFunc, params){if(eval(callBackFunc)(params)!=false){closeAndUnFreeze('confirmBox');document.body.style.overflow = 'auto';if(eval(window.event)){window.event.returnValue=false;}}}\nfunction confirmBoxCancel(cancelFunc,cancelParams) \n{\n\tcloseAndUnFreeze('confirmBox'); //No I18N\n\tdocument.body.style.overflow = 'auto'; //No I18N\n\tif(cancelFunc !=\"undefined\" && cancelFunc!=\"\") //Since already set to confirmBoxCancelFun <input> element, string check done, instead typeof.\n\t{\t\n\t\teval(cancelFunc)(cancelParams);\n\t}\n\tif(eval(window.event)){window.event.returnValue=false;}\n}\nfunction docid(id){return document.getElementById(id);}\nfunction alertMsg(msg, leftPos, topPos, scrollTop, fn)\n{\n\tif(scrollTop == \"\" || (typeof scrollTop == \"undefined\")){window.scrollTo(0,0);}\n");
      out.write("\tif (window.ActiveXObject){var cW = document.body.clientWidth;var cH = document.body.clientHeight;}\n\telse{var cW = window.innerWidth;var cH = window.innerHeight;}\n\tvar mouseLeft = new Number((cW/2) - 100);var mouseTop = new Number((cH/2) - 130);\n\n\tif(typeof leftPos != \"undefined\" && leftPos != null){mouseLeft = leftPos;}\n\tif(typeof topPos != \"undefined\" && topPos != null){mouseTop  = topPos;}\n\n\tfreezeAndOpen('alertBox', mouseLeft, mouseTop);//No I18N\n\tvar searchElem = document.getElementById('SEARCH_STRING');\n\tif(eval(searchElem)) { searchElem.setAttribute('tabIndex', '-1'); }\n\n\tdocid('alertBox').style.left=mouseLeft+\"px\";\n\tdocid('alertBox').style.top=mouseTop+\"px\";\n\tdocid('alertBox').style.display=\"block\";\n\n\tdocid('alert_InsertMsg').innerHTML = msg;\n\tdocid('freezeSearch').setAttribute('style','display:block; width:'+cW+100+'px; height:'+cH+100+'px;');\n\tdocument.body.style.overflow = 'hidden';\n\n\tif(typeof fn != \"undefined\" && fn != null){docid('alertBoxFun').value = fn;}\n\t\n\tsetTimeout(function() { if(eval(docid('alertBoxFocus'))){try{docid('alertBoxFocus').focus();}catch(err){}}}, 20);\n");
      out.write("\tshowHideCombBoxes('hidden');//No I18N \n\treturn false;\n}\nfunction confirmMsg(msg, fun, par,cancelFunc,cancelParam)\n{\n\twindow.scrollTo(0,0);\n\tif (window.ActiveXObject){var cW = document.body.clientWidth;var cH = document.body.clientHeight;}\n\telse{var cW = window.innerWidth;var cH = window.innerHeight;}\n\tvar mouseLeft = new Number((cW/2) - 100);var mouseTop = new Number((cH/2) - 130);\n\n\tfreezeAndOpen('confirmBox', mouseLeft, mouseTop);//No I18N\n\tdocid('confirmBox').style.left=mouseLeft+\"px\";\n\tdocid('confirmBox').style.top=mouseTop+\"px\";\n\tdocid('confirmBox').style.display=\"block\";\n\t\n\tdocid('confirm_InsertMsg').innerHTML = msg;\n\tdocid('confirmBoxFun').value = fun;\n\tdocid('confirmBoxParams').value = par;\n\tdocid('confirmBoxCancelFun').value = cancelFunc;\n\tdocid('confirmBoxCancelParams').value = cancelParam;\n\tdocid('freezeSearch').setAttribute('style','width:'+cW+100+'px; height:'+cH+100+'px;');\n\tdocument.body.style.overflow = 'hidden';\n\tdocid('freezeSearch').style.display=\"block\";\n\tsetTimeout(function() { if(eval(docid('confirmBoxFocus'))){try{docid('confirmBoxFocus').focus();}catch(err){}}}, 20);\n");
      out.write("\tshowHideCombBoxes('hidden');//No I18N\t\n\treturn false;\n}\nfunction showHideCombBoxes(st){\nvar selectObjs = document.getElementsByTagName('select');\nfor(var i=0; i<selectObjs.length;i++){if(eval(selectObjs[i])){selectObjs[i].style.visibility=st;}}}\n</script>\n\n\n<div class=\"alertDiv\" id=\"confirmBox\" style=\"position:absolute;z-index:5000; left:90px; top:85px; display:none;padding:2px;\">\n\t<input type=\"hidden\" id=\"confirmBoxFun\">\n\t<input type=\"hidden\" id=\"confirmBoxParams\">\n\t<input type=\"hidden\" id=\"confirmBoxCancelFun\">\n\t<input type=\"hidden\" id=\"confirmBoxCancelParams\">\n\t<div class=\"common-bgcolor padding5\">\n\t\t<div class=\"flLeft normalBoldFont whitefont fntFamily fontSize11\" id=\"CONFIRM_BOX_HEADER\">");
      if (_jspx_meth_fmt_message_2(_jspx_page_context))
        return;
      out.write("</div>\n\t\t<div class=\"flRight divCloseBtn\" onclick=\"closeAndUnFreeze('confirmBox')\"></div>\n\t\t<div class=\"clearAll\"></div>\n\t</div>\n\t<div class=\"padding10\">\n\t\t<div class=\"flLeft confirmboxIcon\" id=\"CONFIRM_BOX_ICON\"></div>\n\t\t<div style=\"padding-top:5px\" id=\"confirm_InsertMsg\" class=\"fntFamily fntSize marginLeft40\"></div>\n\t\t<div class=\"clearAll\"></div>\n\t</div>\t\n\t<div class=\"marginLeft100\" style=\"margin-bottom:5px\">\n\t\t<div class=\"flLeft alertBtn curPoint\" onclick=\"confirmBoxOk(document.getElementById('confirmBoxFun').value, document.getElementById('confirmBoxParams').value)\">\n\t\t\t<div class=\"flLeft left\"></div>\n\t\t\t<div class=\"flLeft center\"><a href=\"javascript:void(0)\" id=\"confirmBoxFocus\" class=\"normalFont fntSize fntFamily\" onkeydown=\"if(event.keyCode==13){confirmBoxOk(docid('confirmBoxFun').value, docid('confirmBoxParams').value);}\" >");
      if (_jspx_meth_fmt_message_3(_jspx_page_context))
        return;
      out.write("</a></div>\n\t\t\t<div class=\"flLeft right\"></div>\n\t\t</div>\n\n\t\t<div class=\"flLeft\">&nbsp;</div>\n\n\t\t<div class=\"flLeft alertBtn curPoint\" onclick=\"confirmBoxCancel(document.getElementById('confirmBoxCancelFun').value, document.getElementById('confirmBoxCancelParams').value)\">\n\t\t\t<div class=\"flLeft left\"></div>\n\t\t\t<div class=\"flLeft center fntSize fntFamily\">");
      if (_jspx_meth_fmt_message_4(_jspx_page_context))
        return;
      out.write("</div>\n\t\t\t<div class=\"flLeft right\"></div>\n\t\t</div>\n\t</div>\n\t<div class=\"clearAll\"></div>\n</div>\n\n\n<div class=\"alertDiv\" id=\"alertBox\" style=\"position:absolute;z-index:5000; left:90px; top:85px; display:none;padding:2px;\">\n\t<input type=\"hidden\" id=\"alertBoxFun\">\n\t<input type=\"hidden\" id=\"alertBoxParams\">\n\t<div class=\"common-bgcolor padding5\">\n\t\t<div class=\"flLeft normalBoldFont whitefont fntFamily fontSize11\">");
      if (_jspx_meth_fmt_message_5(_jspx_page_context))
        return;
      out.write("</div>\n\t\t<div class=\"flRight divCloseBtn\" onclick=\"closeAndUnFreeze('alertBox'); alertBoxOk(docid('alertBoxFun').value, docid('alertBoxParams').value);\"></div>\n\t\t<div class=\"clearAll\"></div>\n\t</div>\n\t<div class=\"padding10\">\n\t\t<div class=\"flLeft alertboxIcon\"></div>\n\t\t<div id=\"alert_InsertMsg\" class=\"fntFamily fntSize marginLeft40\"></div>\n\t\t<div class=\"clearAll\"></div>\n\t</div>\t\n\t<div style=\"margin-left:125px;margin-bottom:5px;float:left\">\n\t\t<div class=\"alertBtn curPoint\" onclick=\"closeAndUnFreeze('alertBox'); alertBoxOk(docid('alertBoxFun').value, docid('alertBoxParams').value);\">\n\t\t\t<div class=\"flLeft left\"></div>\n\t\t\t<div class=\"flLeft center\"><a href=\"javascript:void(0)\" id=\"alertBoxFocus\" class=\"normalFont fntSize fntFamily\"  >");
      if (_jspx_meth_fmt_message_6(_jspx_page_context))
        return;
      out.write("</a></div>\n\t\t\t<div class=\"flLeft right\"></div>\n\t\t</div>\n\t</div>\n\t<div class=\"clearAll\"></div>\n</div>\n\n<div id=\"SMALL_STATUS_BOX\" style=\"position:absolute;z-index:5000; left:540px; top:260px; width:400px; display:none;\">\n\t<table cellspacing=\"0\" cellpadding=\"0\" border=\"0\" width=\"80%\" class=\"FailureMsg fntSize fntFamily\">\n\t<tr>\n\t\t<td align=\"center\" id=\"SSB_TXT\"></td>\n\t\t<td align=\"right\" valign=\"top\"><div class=\"divCloseBtn\" onclick=\"hCEle('SMALL_STATUS_BOX','none')\" ></div></td>\n\t</tr>\n\t</table>\t\n</div>\n");
      out.write('\t');
      out.write('\n');
}
 		
	// Logs the routing inputs at INFO, which shows why a request took its branch.
	logger.log(Level.INFO," showDomainUserLogin :: "+showDomainUserLogin+" processSSO :: "+processSSO+" Action :: "+action+" LoginType :: "+LoginType+" Direct Login :: "+processDirectLogin+" Mobile :: "+isMobile+" isSAMLAutoRedirect :: "+isSAMLAutoRedirect+" processSSONTLM:: "+processSSONTLM);
	
	// Mobile routing. For "initialize" from outside /m/, the browser goes to /m/home, or to the
	// mobile authorization URL when any SAML_SSO_LOGIN value exists. For "initialize" from inside
	// /m/, it goes to mobile authorization. For a missing or failed authentication, the mobile
	// login page is included. For "authorization", the request is forwarded to the mobile landing
	// page.
	if(processMobile){
         

      out.write('\n');
      out.write('\t');
      out.write('\t');
      out.write('\n');
if(action.equalsIgnoreCase("initialize")) {
	if ((!request.getServletPath().startsWith("/m/")) && (!request.getRequestURI().contains("/m/"))) {
		
		String contextPath = context.getContextPath();
		String redirectUrl = "/m/home";
		  // Only presence is tested here, so a stored false still chooses the mobile authorization
		  // URL.
		  if(request.getSession().getAttribute("SAML_SSO_LOGIN")!=null){
            redirectUrl = "/m/mAuthorization.do?isMobile=true";
        
        }
		
        response.sendRedirect(contextPath + redirectUrl);
        
       
        return;
	}
	// The relative redirect resolves against the current /m/ path.
	response.sendRedirect("../m/mAuthorization.do?isMobile=true&action=authorization");
	return;
} else if (action.equals("authenticationRequired") || action.equals("authenticationFailed")) {
    
    String onlineURL = "../m/mLogin";
    
    // When TFA is not configured, the user is sent to the mobile home page instead of the login
    // page.
    if(login_status != null && login_status.equals("adssp.login.tfa.tfa_not_configured")) {
        onlineURL = "../m/home";
       
    }
    
    RequestDispatcher rqtDispatcher=request.getRequestDispatcher(onlineURL);
    rqtDispatcher.include(request, response);
    return;
} else if (action.equals("authorization")) {
   
    // Dispatchers from the servlet context need a path starting with "/", which is prefixed to the
    // relative landing path.
    RequestDispatcher disp = pageContext.getServletContext().getRequestDispatcher("/"+getMobileAuthorizedUrl(request));
    disp.forward(request, response);
    return;
  }

      out.write('\n');
      out.write('\n');
      out.write('\t');
      out.write('\t');
      out.write('\n');
      out.write('\n');

}
else if(showDomainUserLogin){
        	request.setAttribute("domainUserAccess", true);
	
        	// SSO on "initialize". NTLM with customized HTML writes the DomainLogin.html iframe
        	// pointing at /authorization.do and shows SSOStatus. NTLM without it includes
        	// login.jsp with ntlmRedirectURL. SAML sends the parent window to /authorization.do
        	// and does not return, so the page closes normally.
        	if(processSSO){
        	        if (action.equalsIgnoreCase("initialize")){
                                 
                		if(processSSONTLM){
                            		
	                		if(useCustomizedHTML)
		        		{ String redUrl = request.getContextPath() + "/authorization.do";

                                                // A pending SAML request id is carried through to
                                                // /authorization.do so the SAML flow can resume
                                                // after NTLM login.
                                                if(samlReqId!=null)
                                                    redUrl = redUrl + "?SAML_REQ_ID=" + samlReqId;

		        			out.write(HtmlUtil.replaceIframe(request, "DomainLogin.html",redUrl));
               

      out.write("\n\t\t\t\t\t<script>\n\t\t\t\t\t\tfreezeAndOpen('SSOStatus', '500', '270');//No I18N\n\t\t\t\t\t\tif(eval(document.getElementById('freezeSearch'))){document.getElementById('freezeSearch').style.height=\"100%\";}\n\t\t\t\t\t</script>\n\t\t\t\t\t\n\t");

		        		return;
		        		}
		        		else
		        		{
		        		String redUrl = request.getContextPath() + "/authorization.do";

                                                if(samlReqId!=null)
                                                    redUrl = redUrl + "?SAML_REQ_ID=" + samlReqId;

		        			request.setAttribute("ntlmRedirectURL", redUrl);
		        			RequestDispatcher rqtDispatcher = request.getRequestDispatcher("/jsp/login.jsp");
                			rqtDispatcher.include(request, response);
                			return;
		        		}

        			} else if(processSSOSAML){
    	                		String redUrl = request.getContextPath() + "/authorization.do";

      out.write("\n\t\t\t\t\t<script>\n\t\t\t\t\t\twindow.parent.location.href=\"");
      out.print( redUrl);
      out.write("\";\n\t\t\t\t\t</script>\n\t\t\t\t\t");

					}
        		}
        		else if (action.equals("authenticationRequired")){
                                
                                // If NTLM identified the user earlier in the session, the browser
                                // is redirected to the container login with that user, its
                                // NTLM_DOMAIN, action=authorization and
                                // AUTHRULE_NAME=ADAuthenticator.
                                if(processSSONTLM && session.getAttribute("NTLM_USER")!=null){
                                    response.sendRedirect("j_security_check?j_username="+session.getAttribute("NTLM_USER")+"&j_password="+session.getAttribute("NTLM_USER")+"&domainName="+session.getAttribute("NTLM_DOMAIN")+"&action=authorization&AUTHRULE_NAME=ADAuthenticator");

	                                return;
                                }
				else if(processSSOSAML && isSAMLAutoRedirect){
                                    AuthHandler.sendSAMLRequest(request, response);
                                    return;
                                }
                                else{


      // Otherwise, a permission-denied status only closes the SSO overlay in the parent window;
      // any other status sends the parent to the logout URL with logoutFromSSO=true.
      out.write("\n\t\t\t\t\t<script>\n\t\t\t\t\t\tlogin_status = '");
      out.print( login_status );
      out.write("';\n\t\t\t\t\t\tif(login_status =='adssp.login.common.error.permission_denied'){window.parent.closeAndUnFreeze('SSOStatus');}\n\t\t\t\t\t\telse{\n\t\t\t\t\t\t\twindow.parent.location.href=\"");
      out.write((String) org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", java.lang.String.class, _jspx_page_context, null));
      out.write("/showLogin.cc?logout=1&logoutFromSSO=true\";\t  //No I18N\n\t\t\t\t\t\t}\n\t\t\t\t\t</script>\n\t\t\t\t");

				return;
				}
        		} else if(action.equals("authenticationFailed")){
                    
                    // A failed login during system MFA reports FAILURE to the agent and
                    // invalidates the session, as in the other agent blocks.
                    if(com.manageengine.adssp.server.configuration.mfa.MFAUtil.hasSystemMFASession(session)){
                        request.setAttribute("SYSTEM_MFA_RESULT", "FAILURE");
                        request.setAttribute("SYSTEM_MFA_ERROR_MSG", login_status);
    
      out.write("\n\t\t\t\t\t\t");
      out.write('\n');
String sysMfaResult = request.getAttribute("SYSTEM_MFA_RESULT") != null ? (String)request.getAttribute("SYSTEM_MFA_RESULT"): "FAILURE";
            String sysMFAKey = (String) request.getAttribute("SYSTEM_MFA_KEY");
            String errorMsg = request.getAttribute("SYSTEM_MFA_ERROR_MSG") != null ? (String)request.getAttribute("SYSTEM_MFA_ERROR_MSG") : "";

      out.write("\n<script language=JavaScript>\n");

if(com.manageengine.adssp.server.configuration.mfa.MFAUtil.hasMacTFASession(session)){

      out.write('\n');
      out.write('\t');
 if(sysMFAKey != null){ 
      out.write("\n\t\tMACLoginAgent.SetMFAResult(\"");
      out.print( sysMfaResult );
      out.write("\", \"");
      out.print( sysMFAKey );
      out.write("\", \"");
      out.print( errorMsg );
      out.write("\"); //NO I18N\n\t");
 }else{ 
      out.write("\n\t\tMACLoginAgent.SetMFAResult(\"");
      out.print( sysMfaResult  );
      out.write("\", ");
      out.print(  sysMFAKey );
      out.write(", \"");
      out.print( errorMsg  );
      out.write("\"); //NO I18N\n");
 }
}else if(com.manageengine.adssp.server.configuration.mfa.MFAUtil.hasLinuxTFASession(session)){

      out.write('\n');
      out.write('\t');
 if(sysMFAKey != null){ 
      out.write("\n\t\tLinuxLoginAgent.SetMFAResult(\"");
      out.print( sysMfaResult );
      out.write("\", \"");
      out.print( sysMFAKey );
      out.write("\", \"");
      out.print( errorMsg );
      out.write("\"); //NO I18N\n\t");
 }else{ 
      out.write("\n\t\tLinuxLoginAgent.SetMFAResult(\"");
      out.print( sysMfaResult  );
      out.write("\", ");
      out.print(  sysMFAKey );
      out.write(", \"");
      out.print( errorMsg  );
      out.write("\"); //NO I18N\n");
 }
}else{

      out.write('\n');
      out.write('\t');
 if(sysMFAKey != null){ 
      out.write("\n\t\tvar key=\"");
      out.print( sysMFAKey );
      out.write("\";\n\t\tvar par=[\"");
      out.print( sysMfaResult);
      out.write("\",key];\n\t\twindow.external.SuccessFromWLogonTFA(par);\n\t");
 }else{ 
      out.write("\n\t\tvar par=[\"");
      out.print( sysMfaResult  );
      out.write("\"];\n\t\twindow.external.SuccessFromWLogonTFA(par);\n");
 }
}

      out.write("\n</script>\n");
      out.write("\n\t\t\t\t\t");
session.invalidate();
                    return;
       }else{
          // Otherwise the raw status key is copied into the session before the parent window goes
          // to the logout URL, and any pending SAML auth marker is cleared.
          request.getSession().setAttribute("login_status", request.getAttribute("login_status"));  
                                                        
                                                        if(session.getAttribute("IS_SAML_AUTH_REQ")!=null){
			                                session.removeAttribute("IS_SAML_AUTH_REQ");
	                	                }  
                

      out.write("\n\t\t\t\t<script>\n\t\t\t\t\twindow.parent.location.replace(\"");
      out.write((String) org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", java.lang.String.class, _jspx_page_context, null));
      out.write("/showLogin.cc?logout=1&logoutFromSSO=true\");\t  //No I18N\n\t\t\t\t</script>\n\t\t\t");

        	 
                return;
                    }
                    
                }
        }
       	 else{
		
        	// Without SSO, an initial load or a parent-frame response stores the submitted
        	// domainName and userName in the session, then shows the login form.
        	if(action.equalsIgnoreCase("initialize") || isLoadResponseInParentFrame){

			session.setAttribute("domainName", request.getParameter("domainName"));
			session.setAttribute("userName", request.getParameter("userName"));
         		// Requests not forwarded from showLogin.cc, including direct ones where reqURI is
         		// "", make the top window load showLogin.cc, so the form always appears under that
         		// URL.
         		if(reqURI.indexOf("showLogin.cc") == -1){

      out.write("\n\t\t\t\t\t<script>\n\t\t\t\t\t\t//For handling AjaxUtil in Ember\n\t\t\t\t\t\tvar isLoginPage = true;//No I18N\n\t\t\t\t\t\twindow.top.location.replace(\"");
      out.write((String) org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", java.lang.String.class, _jspx_page_context, null));
      out.write("/showLogin.cc\");\t  //No I18N\n\t\t\t\t\t</script>\n\t\t\t\t");

			return;
			}
                        else{
				// Without customized HTML, login.jsp is included with redirectURL pointing at
				// /authorization.do. With it, the DomainLogin.html iframe gets the same target.
				// Both add the logout parameters after an SSO logout.
				if(!useCustomizedHTML){

					String redUrl = request.getContextPath() + "/authorization.do";


					if("true".equalsIgnoreCase(logoutFromSSO)){
						redUrl = redUrl + "?logout=1&logoutFromSSO=true";
					}

					request.setAttribute("redirectURL", redUrl);
					RequestDispatcher rqtDispatcher=request.getRequestDispatcher("/jsp/login.jsp");
					rqtDispatcher.include(request, response);
					return;

				} else {

					String redUrl = request.getContextPath() + "/authorization.do";
					if("true".equalsIgnoreCase(logoutFromSSO)){
						redUrl = redUrl + "?logout=1&logoutFromSSO=true";
					}
					out.write(HtmlUtil.replaceIframe(request, "DomainLogin.html",redUrl));
              

      out.write("\n\t\t\t\t\t<script>\n\t\t\t\t\t\t$('#IframeLoadingStatus').show(); //No I18N\n\t\t\t\t\t</script>\t\t\n\t\t\t\t\t");

					return;
				}
			}
        	} else if (action.equals("authenticationRequired")){
			 // A missing authentication is handed to LoginUtil, which redirects the end user to
			 // the login page using the customized-HTML setting.
			 LoginUtil.doRedirectLoginPageForEndUser(request, response , useCustomizedHTML);
                        return;
        	} else if (action.equals("redirectToMFA")){

                    // The MFA page is chosen by the PSS_OPERATION recorded earlier, for example
                    // "twoFactor" gives operation=twoFactor. There is no return, so control
                    // reaches the checks below and then the closing body.
                    String mfaURL = "/accounts/authVerify?operation="+request.getSession().getAttribute("PSS_OPERATION");

      out.write("\n\t<body/>\n\t<script>\n\t\twindow.top.location.replace(\"");
      out.write((String) org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", java.lang.String.class, _jspx_page_context, null));
      out.print( mfaURL);
      out.write("\");\t  //No I18N\n\t</script>\n");

                }
        }
        
         // A failed domain-user login. A pending SAML auth request puts the status in the session
         // and redirects to the logout URL. Otherwise the SSO and non-SSO paths are handled below.
         if (action.equals("authenticationFailed")){
         	 
			if(session.getAttribute("IS_SAML_AUTH_REQ")!=null){
                        	session.removeAttribute("IS_SAML_AUTH_REQ");
                		request.getSession().setAttribute("login_status", request.getAttribute("login_status"));  
                        	response.sendRedirect(request.getContextPath() + "/showLogin.cc?logout=1&logoutFromSSO=true");
                        	return;
			
			}
		

			if(!com.manageengine.adssp.server.configuration.mfa.MFAUtil.hasSystemMFASession(session)){

			  if(request.getParameter("isFromTFA") !=null){
    				request.getSession().setAttribute("PSS_ERROR", request.getAttribute("login_status"));
				
				if(useCustomizedHTML)
				{ 

					String redUrl = request.getContextPath() + "/authorization.do";
					if("true".equalsIgnoreCase(logoutFromSSO)){
						redUrl = redUrl + "?logout=1&logoutFromSSO=true";
					}
					out.write(HtmlUtil.replaceIframe(request, "DomainLogin.html",redUrl));
              
					return;
	               		}
				else
				{
                                 	String redUrl = request.getContextPath() + "/authorization.do";
					if("true".equalsIgnoreCase(logoutFromSSO)){
						redUrl = redUrl + "?logout=1&logoutFromSSO=true";
					}
					request.setAttribute("redirectURL", redUrl);
					RequestDispatcher rqtDispatcher=request.getRequestDispatcher("/jsp/login.jsp");
					rqtDispatcher.include(request, response);
					return;
                		}
		   
		}

				// Any other non-MFA failure goes through LoginUtil's end-user login redirect.
				LoginUtil.doRedirectLoginPageForEndUser(request, response , useCustomizedHTML);
	        	return;

		
		}
		else
		{
                    // With a system MFA session, the failure is reported to the agent and the
                    // session is invalidated. There is no return, so the page closes normally.
                    request.setAttribute("SYSTEM_MFA_RESULT", "FAILURE");
                    request.setAttribute("SYSTEM_MFA_ERROR_MSG", login_status);

      out.write("\n\t\t\t\t\t");
      out.write('\n');
String sysMfaResult = request.getAttribute("SYSTEM_MFA_RESULT") != null ? (String)request.getAttribute("SYSTEM_MFA_RESULT"): "FAILURE";
            String sysMFAKey = (String) request.getAttribute("SYSTEM_MFA_KEY");
            String errorMsg = request.getAttribute("SYSTEM_MFA_ERROR_MSG") != null ? (String)request.getAttribute("SYSTEM_MFA_ERROR_MSG") : "";

      out.write("\n<script language=JavaScript>\n");

if(com.manageengine.adssp.server.configuration.mfa.MFAUtil.hasMacTFASession(session)){

      out.write('\n');
      out.write('\t');
 if(sysMFAKey != null){ 
      out.write("\n\t\tMACLoginAgent.SetMFAResult(\"");
      out.print( sysMfaResult );
      out.write("\", \"");
      out.print( sysMFAKey );
      out.write("\", \"");
      out.print( errorMsg );
      out.write("\"); //NO I18N\n\t");
 }else{ 
      out.write("\n\t\tMACLoginAgent.SetMFAResult(\"");
      out.print( sysMfaResult  );
      out.write("\", ");
      out.print(  sysMFAKey );
      out.write(", \"");
      out.print( errorMsg  );
      out.write("\"); //NO I18N\n");
 }
}else if(com.manageengine.adssp.server.configuration.mfa.MFAUtil.hasLinuxTFASession(session)){

      out.write('\n');
      out.write('\t');
 if(sysMFAKey != null){ 
      out.write("\n\t\tLinuxLoginAgent.SetMFAResult(\"");
      out.print( sysMfaResult );
      out.write("\", \"");
      out.print( sysMFAKey );
      out.write("\", \"");
      out.print( errorMsg );
      out.write("\"); //NO I18N\n\t");
 }else{ 
      out.write("\n\t\tLinuxLoginAgent.SetMFAResult(\"");
      out.print( sysMfaResult  );
      out.write("\", ");
      out.print(  sysMFAKey );
      out.write(", \"");
      out.print( errorMsg  );
      out.write("\"); //NO I18N\n");
 }
}else{

      out.write('\n');
      out.write('\t');
 if(sysMFAKey != null){ 
      out.write("\n\t\tvar key=\"");
      out.print( sysMFAKey );
      out.write("\";\n\t\tvar par=[\"");
      out.print( sysMfaResult);
      out.write("\",key];\n\t\twindow.external.SuccessFromWLogonTFA(par);\n\t");
 }else{ 
      out.write("\n\t\tvar par=[\"");
      out.print( sysMfaResult  );
      out.write("\"];\n\t\twindow.external.SuccessFromWLogonTFA(par);\n");
 }
}

      out.write("\n</script>\n");
      out.write("\n\t\t\t\t");
session.invalidate();

	    }
	} else if (action.equals("authorization")){
        	// Successful authorization during system MFA reports SUCCESS to the agent, with the
        	// SYSTEM_MFA_KEY from the session, and then invalidates the session.
        	if(com.manageengine.adssp.server.configuration.mfa.MFAUtil.hasSystemMFASession(session)){
        	
                                                String sysMfaKey = (String)session.getAttribute("SYSTEM_MFA_KEY");
            		 	
			request.setAttribute("SYSTEM_MFA_RESULT", "SUCCESS");
                    	request.setAttribute("SYSTEM_MFA_KEY", sysMfaKey);
                    	request.setAttribute("SYSTEM_MFA_ERROR_MSG", login_status);

      out.write("\n\t\t\t\t\t");
      out.write('\n');
String sysMfaResult = request.getAttribute("SYSTEM_MFA_RESULT") != null ? (String)request.getAttribute("SYSTEM_MFA_RESULT"): "FAILURE";
            String sysMFAKey = (String) request.getAttribute("SYSTEM_MFA_KEY");
            String errorMsg = request.getAttribute("SYSTEM_MFA_ERROR_MSG") != null ? (String)request.getAttribute("SYSTEM_MFA_ERROR_MSG") : "";

      out.write("\n<script language=JavaScript>\n");

if(com.manageengine.adssp.server.configuration.mfa.MFAUtil.hasMacTFASession(session)){

      out.write('\n');
      out.write('\t');
 if(sysMFAKey != null){ 
      out.write("\n\t\tMACLoginAgent.SetMFAResult(\"");
      out.print( sysMfaResult );
      out.write("\", \"");
      out.print( sysMFAKey );
      out.write("\", \"");
      out.print( errorMsg );
      out.write("\"); //NO I18N\n\t");
 }else{ 
      out.write("\n\t\tMACLoginAgent.SetMFAResult(\"");
      out.print( sysMfaResult  );
      out.write("\", ");
      out.print(  sysMFAKey );
      out.write(", \"");
      out.print( errorMsg  );
      out.write("\"); //NO I18N\n");
 }
}else if(com.manageengine.adssp.server.configuration.mfa.MFAUtil.hasLinuxTFASession(session)){

      out.write('\n');
      out.write('\t');
 if(sysMFAKey != null){ 
      out.write("\n\t\tLinuxLoginAgent.SetMFAResult(\"");
      out.print( sysMfaResult );
      out.write("\", \"");
      out.print( sysMFAKey );
      out.write("\", \"");
      out.print( errorMsg );
      out.write("\"); //NO I18N\n\t");
 }else{ 
      out.write("\n\t\tLinuxLoginAgent.SetMFAResult(\"");
      out.print( sysMfaResult  );
      out.write("\", ");
      out.print(  sysMFAKey );
      out.write(", \"");
      out.print( errorMsg  );
      out.write("\"); //NO I18N\n");
 }
}else{

      out.write('\n');
      out.write('\t');
 if(sysMFAKey != null){ 
      out.write("\n\t\tvar key=\"");
      out.print( sysMFAKey );
      out.write("\";\n\t\tvar par=[\"");
      out.print( sysMfaResult);
      out.write("\",key];\n\t\twindow.external.SuccessFromWLogonTFA(par);\n\t");
 }else{ 
      out.write("\n\t\tvar par=[\"");
      out.print( sysMfaResult  );
      out.write("\"];\n\t\twindow.external.SuccessFromWLogonTFA(par);\n");
 }
}

      out.write("\n</script>\n");
      out.write("\n\t\t\t\t");
session.invalidate();
					
		}
		else{		 
			// Otherwise the browser posts to the authorized landing URL chosen by LoginUtil, with
			// the CSRF parameter.
			String authorizedURL = LoginUtil.getAuthorizedUrl(request);

      out.write("\n\t<script>\n\t\ttry\n\t\t{\t\n\t\t\tif(parent.SubmitCsrfForm)\t//exists\n\t\t\t{\n\t\t\t\t\t\tparent.SubmitCsrfForm('");
      out.print(authorizedURL);
      out.write("', csrfParam);     //NO I18N\n\n\t\t\t}\n\t\t\telse\n\t\t\t{\n\t\t\t\t\t\tSubmitCsrfForm('");
      out.print(authorizedURL);
      out.write("', csrfParam);     //NO I18N\n\t\t\t}\n\t\t}\n\t\tcatch(e)\n\t\t{\n\t\t\t\t\tSubmitCsrfForm('");
      out.print(authorizedURL);
      out.write("', csrfParam);   //NO I18N\t\n\t\t}\n\t</script>\n");

		}
        }
}
else if(processDirectLogin){

        	// Direct login. Success posts to the authorized URL; failure posts back to
        	// showLogin.cc, adding the logout parameters when SSO processing is active. Any other
        	// action falls through to the closing body.
        	if(action.equals("authorization")){
        		String authorizedURL = LoginUtil.getAuthorizedUrl(request);
        	
      out.write("\n\t\t<script>\n\t\t\ttry\n\t\t\t{\n\t\t\t\tif(parent.SubmitCsrfForm)\t//exists\n\t\t\t\t{\n\t\t\t\t\tparent.SubmitCsrfForm('");
      out.print(authorizedURL);
      out.write("', csrfParam);//NO I18N\n\t\t\t\t}\n\t\t\t\telse\n\t\t\t\t{\n\t\t\t\t\tSubmitCsrfForm('");
      out.print(authorizedURL);
      out.write("', csrfParam);//NO I18N\n\t\t\t\t}\n\t\t\t}\n\t\t\tcatch(e)\n\t\t\t{\n\t\t\t\tSubmitCsrfForm('");
      out.print(authorizedURL);
      out.write("', csrfParam); //NO I18N\t\n\t\t\t}\n\t\t</script>\n");

        	} else if(action.equals("authenticationFailed")){
				String retURL = request.getContextPath() + "/showLogin.cc";
				if(processSSO){
					retURL = retURL + "?logout=1&logoutFromSSO=true";
				}

      out.write("\n\t\t\t<script>\n\t\t\t\ttry\n\t\t\t\t{\t\n\t\t\t\t\tif(parent.SubmitCsrfForm)\t//exists\n\t\t\t\t\t{\n\t\t\t\t\t\tparent.SubmitCsrfForm('");
      out.print( retURL);
      out.write("', csrfParam);//NO I18N\n\t\t\t\t\t}\n\t\t\t\t\telse\n\n\t\t\t\t\t{\n\t\t\t\t\t\tSubmitCsrfForm('");
      out.print(retURL);
      out.write("', csrfParam);//NO I18N\n\t\t\t\t\t}\n\t\t\t\t}\n\t\t\t\tcatch(e)\n\t\t\t\t{\n\t\t\t\t\tSubmitCsrfForm('");
      out.print( retURL);
      out.write("', csrfParam);//NO I18N\n\t\t\t\t}\n\t\t\t</script>\n");

		}
}
else{ 
	// Admin branch. Users not allowed on the admin page get the server status page, and the stored
	// domain-user choice is cleared so the next request decides it again.
	if(!LoginUtil.isUserAllowedToAccessAdminPage(request, session)){
		RequestDispatcher rqtDispatcher=request.getRequestDispatcher("/jsp/ServerStatus.jsp");
		rqtDispatcher.include(request, response);
		session.removeAttribute("showDomainUserLogin");
		return;
	}
	
	// An initial admin load is redirected to /authorization.do.
	if(action.equalsIgnoreCase("initialize")) {
		String redUrl = request.getContextPath() + "/authorization.do";
		response.sendRedirect(redUrl);
        return;		
	}else if(action.equals("authenticationFailed") && com.manageengine.adssp.server.configuration.mfa.MFAUtil.hasSystemMFASession(session)){
                request.setAttribute("SYSTEM_MFA_RESULT", "FAILURE");
                request.setAttribute("SYSTEM_MFA_ERROR_MSG", login_status);

      out.write("\n\t\t\t\t");
      out.write('\n');
String sysMfaResult = request.getAttribute("SYSTEM_MFA_RESULT") != null ? (String)request.getAttribute("SYSTEM_MFA_RESULT"): "FAILURE";
            String sysMFAKey = (String) request.getAttribute("SYSTEM_MFA_KEY");
            String errorMsg = request.getAttribute("SYSTEM_MFA_ERROR_MSG") != null ? (String)request.getAttribute("SYSTEM_MFA_ERROR_MSG") : "";

      out.write("\n<script language=JavaScript>\n");

if(com.manageengine.adssp.server.configuration.mfa.MFAUtil.hasMacTFASession(session)){

      out.write('\n');
      out.write('\t');
 if(sysMFAKey != null){ 
      out.write("\n\t\tMACLoginAgent.SetMFAResult(\"");
      out.print( sysMfaResult );
      out.write("\", \"");
      out.print( sysMFAKey );
      out.write("\", \"");
      out.print( errorMsg );
      out.write("\"); //NO I18N\n\t");
 }else{ 
      out.write("\n\t\tMACLoginAgent.SetMFAResult(\"");
      out.print( sysMfaResult  );
      out.write("\", ");
      out.print(  sysMFAKey );
      out.write(", \"");
      out.print( errorMsg  );
      out.write("\"); //NO I18N\n");
 }
}else if(com.manageengine.adssp.server.configuration.mfa.MFAUtil.hasLinuxTFASession(session)){

      out.write('\n');
      out.write('\t');
 if(sysMFAKey != null){ 
      out.write("\n\t\tLinuxLoginAgent.SetMFAResult(\"");
      out.print( sysMfaResult );
      out.write("\", \"");
      out.print( sysMFAKey );
      out.write("\", \"");
      out.print( errorMsg );
      out.write("\"); //NO I18N\n\t");
 }else{ 
      out.write("\n\t\tLinuxLoginAgent.SetMFAResult(\"");
      out.print( sysMfaResult  );
      out.write("\", ");
      out.print(  sysMFAKey );
      out.write(", \"");
      out.print( errorMsg  );
      out.write("\"); //NO I18N\n");
 }
}else{

      out.write('\n');
      out.write('\t');
 if(sysMFAKey != null){ 
      out.write("\n\t\tvar key=\"");
      out.print( sysMFAKey );
      out.write("\";\n\t\tvar par=[\"");
      out.print( sysMfaResult);
      out.write("\",key];\n\t\twindow.external.SuccessFromWLogonTFA(par);\n\t");
 }else{ 
      out.write("\n\t\tvar par=[\"");
      out.print( sysMfaResult  );
      out.write("\"];\n\t\twindow.external.SuccessFromWLogonTFA(par);\n");
 }
}

      out.write("\n</script>\n");
      out.write("\n\t\t\t");
session.invalidate();
        }
	else if 
	(		(action.equals("authenticationRequired")) || (action.equals("authenticationFailed"))){

		String onlineURL = "/jsp/login.jsp";

		if(demo){
			onlineURL ="/jsp/onlineDemo.jsp"; 
		}


		RequestDispatcher rqtDispatcher=request.getRequestDispatcher(onlineURL);
		rqtDispatcher.include(request, response);
		return;
       } else if (action.equals("authorization")){
        
		// Admin authorization mirrors the domain-user case: system MFA gets SUCCESS with its key,
		// and any other login posts to the authorized URL.
		if(com.manageengine.adssp.server.configuration.mfa.MFAUtil.hasSystemMFASession(session)){
        	
                                                String sysMfaKey = (String)session.getAttribute("SYSTEM_MFA_KEY");
            		 	
			request.setAttribute("SYSTEM_MFA_RESULT", "SUCCESS");
                    	request.setAttribute("SYSTEM_MFA_KEY", sysMfaKey);
                    	request.setAttribute("SYSTEM_MFA_ERROR_MSG", login_status);

      out.write("\n\t\t\t\t\t");
      out.write('\n');
String sysMfaResult = request.getAttribute("SYSTEM_MFA_RESULT") != null ? (String)request.getAttribute("SYSTEM_MFA_RESULT"): "FAILURE";
            String sysMFAKey = (String) request.getAttribute("SYSTEM_MFA_KEY");
            String errorMsg = request.getAttribute("SYSTEM_MFA_ERROR_MSG") != null ? (String)request.getAttribute("SYSTEM_MFA_ERROR_MSG") : "";

      out.write("\n<script language=JavaScript>\n");

if(com.manageengine.adssp.server.configuration.mfa.MFAUtil.hasMacTFASession(session)){

      out.write('\n');
      out.write('\t');
 if(sysMFAKey != null){ 
      out.write("\n\t\tMACLoginAgent.SetMFAResult(\"");
      out.print( sysMfaResult );
      out.write("\", \"");
      out.print( sysMFAKey );
      out.write("\", \"");
      out.print( errorMsg );
      out.write("\"); //NO I18N\n\t");
 }else{ 
      out.write("\n\t\tMACLoginAgent.SetMFAResult(\"");
      out.print( sysMfaResult  );
      out.write("\", ");
      out.print(  sysMFAKey );
      out.write(", \"");
      out.print( errorMsg  );
      out.write("\"); //NO I18N\n");
 }
}else if(com.manageengine.adssp.server.configuration.mfa.MFAUtil.hasLinuxTFASession(session)){

      out.write('\n');
      out.write('\t');
 if(sysMFAKey != null){ 
      out.write("\n\t\tLinuxLoginAgent.SetMFAResult(\"");
      out.print( sysMfaResult );
      out.write("\", \"");
      out.print( sysMFAKey );
      out.write("\", \"");
      out.print( errorMsg );
      out.write("\"); //NO I18N\n\t");
 }else{ 
      out.write("\n\t\tLinuxLoginAgent.SetMFAResult(\"");
      out.print( sysMfaResult  );
      out.write("\", ");
      out.print(  sysMFAKey );
      out.write(", \"");
      out.print( errorMsg  );
      out.write("\"); //NO I18N\n");
 }
}else{

      out.write('\n');
      out.write('\t');
 if(sysMFAKey != null){ 
      out.write("\n\t\tvar key=\"");
      out.print( sysMFAKey );
      out.write("\";\n\t\tvar par=[\"");
      out.print( sysMfaResult);
      out.write("\",key];\n\t\twindow.external.SuccessFromWLogonTFA(par);\n\t");
 }else{ 
      out.write("\n\t\tvar par=[\"");
      out.print( sysMfaResult  );
      out.write("\"];\n\t\twindow.external.SuccessFromWLogonTFA(par);\n");
 }
}

      out.write("\n</script>\n");
      out.write("\n\t\t\t\t");
session.invalidate();
					
		}else{
			String authorizedURL = LoginUtil.getAuthorizedUrl(request);

      out.write("\n\t\t\t\t<script>\n\t\t\t\t\ttry\n\t\t\t\t\t{\t\n\t\t\t\t\t\tif(parent.SubmitCsrfForm)\t//exists\n\t\t\t\t\t\t{\n\t\t\t\t\t\t\tparent.SubmitCsrfForm('");
      out.print(authorizedURL);
      out.write("', csrfParam);     //NO I18N\n\t\t\t\t\t\t}\n\t\t\t\t\t\telse\n\t\t\t\t\t\t{\n\t\t\t\t\t\t\tSubmitCsrfForm('");
      out.print(authorizedURL);
      out.write("', csrfParam);     //NO I18N\n\t\t\t\t\t\t}\n\t\t\t\t\t}\n\t\t\t\t\tcatch(e)\n\t\t\t\t\t{\n\t\t\t\t\t\tSubmitCsrfForm('");
      out.print(authorizedURL);
      out.write("', csrfParam);   //NO I18N\t\n\t\t\t\t\t}\n\t\t\t\t</script>\n\t\t");

         	}
        }
}

      // Reached only by branches that do not return early; it closes the body and html opened
      // above.
      out.write("\n</body>\n</html>\n \n");
    } catch (java.lang.Throwable t) {
      // SkipPageException is a normal stop and is passed over. For other errors, buffered output
      // is flushed if the response is already committed and discarded otherwise, and the page
      // context then handles the exception.
      if (!(t instanceof javax.servlet.jsp.SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          try {
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (java.io.IOException e) {}
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        else throw new ServletException(t);
      }
    } finally {
      // Runs on every path, including the early returns, so the page context is always given back
      // to the factory.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Writes the tooltip text for file inputs by running a pooled fmt:message tag with key
   * adssp.security.filter.filename_pattern.tip. It returns true only when the tag asks to skip the
   * page. On a normal end the handler goes back to the pool and is marked reused, so releaseTag in
   * the finally block does not discard it.
   */
  private boolean _jspx_meth_fmt_message_0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  fmt:message
    org.apache.taglibs.standard.tag.rt.fmt.MessageTag _jspx_th_fmt_message_0 = (org.apache.taglibs.standard.tag.rt.fmt.MessageTag) _jspx_tagPool_fmt_message_key.get(org.apache.taglibs.standard.tag.rt.fmt.MessageTag.class);
    boolean _jspx_th_fmt_message_0_reused = false;
    try {
      _jspx_th_fmt_message_0.setPageContext(_jspx_page_context);
      _jspx_th_fmt_message_0.setParent(null);
      _jspx_th_fmt_message_0.setKey("adssp.security.filter.filename_pattern.tip");
      _jspx_th_fmt_message_0.doStartTag();
      if (_jspx_th_fmt_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      _jspx_tagPool_fmt_message_key.reuse(_jspx_th_fmt_message_0);
      _jspx_th_fmt_message_0_reused = true;
    } finally {
      // A handler not marked reused, because the tag skipped the page or threw, is released
      // through the instance manager instead of being pooled.
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_fmt_message_0, _jsp_getInstanceManager(), _jspx_th_fmt_message_0_reused);
    }
    return false;
  }

  /**
   * Writes the invalid-file-name error text through fmt:message with key
   * adssp.security.filter.filename_pattern.error_message, using the same pool handling as
   * _jspx_meth_fmt_message_0.
   */
  private boolean _jspx_meth_fmt_message_1(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  fmt:message
    org.apache.taglibs.standard.tag.rt.fmt.MessageTag _jspx_th_fmt_message_1 = (org.apache.taglibs.standard.tag.rt.fmt.MessageTag) _jspx_tagPool_fmt_message_key.get(org.apache.taglibs.standard.tag.rt.fmt.MessageTag.class);
    boolean _jspx_th_fmt_message_1_reused = false;
    try {
      _jspx_th_fmt_message_1.setPageContext(_jspx_page_context);
      _jspx_th_fmt_message_1.setParent(null);
      _jspx_th_fmt_message_1.setKey("adssp.security.filter.filename_pattern.error_message");
      _jspx_th_fmt_message_1.doStartTag();
      if (_jspx_th_fmt_message_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      _jspx_tagPool_fmt_message_key.reuse(_jspx_th_fmt_message_1);
      _jspx_th_fmt_message_1_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_fmt_message_1, _jsp_getInstanceManager(), _jspx_th_fmt_message_1_reused);
    }
    return false;
  }

  private boolean _jspx_meth_c_out_0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  c:out
    org.apache.taglibs.standard.tag.rt.core.OutTag _jspx_th_c_out_0 = (org.apache.taglibs.standard.tag.rt.core.OutTag) _jspx_tagPool_c_out_value.get(org.apache.taglibs.standard.tag.rt.core.OutTag.class);
    boolean _jspx_th_c_out_0_reused = false;
    try {
      _jspx_th_c_out_0.setPageContext(_jspx_page_context);
      _jspx_th_c_out_0.setParent(null);
      _jspx_th_c_out_0.setValue(org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate("${selectedTheme}", java.lang.Object.class, _jspx_page_context, null));
      _jspx_th_c_out_0.doStartTag();
      if (_jspx_th_c_out_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      _jspx_tagPool_c_out_value.reuse(_jspx_th_c_out_0);
      _jspx_th_c_out_0_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_c_out_0, _jsp_getInstanceManager(), _jspx_th_c_out_0_reused);
    }
    return false;
  }

  /**
   * Writes the context path through c:out for the report.js script source; c:out escapes XML
   * characters by default.
   */
  private boolean _jspx_meth_c_out_1(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  c:out
    org.apache.taglibs.standard.tag.rt.core.OutTag _jspx_th_c_out_1 = (org.apache.taglibs.standard.tag.rt.core.OutTag) _jspx_tagPool_c_out_value.get(org.apache.taglibs.standard.tag.rt.core.OutTag.class);
    boolean _jspx_th_c_out_1_reused = false;
    try {
      _jspx_th_c_out_1.setPageContext(_jspx_page_context);
      _jspx_th_c_out_1.setParent(null);
      _jspx_th_c_out_1.setValue(org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", java.lang.Object.class, _jspx_page_context, null));
      _jspx_th_c_out_1.doStartTag();
      if (_jspx_th_c_out_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      _jspx_tagPool_c_out_value.reuse(_jspx_th_c_out_1);
      _jspx_th_c_out_1_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_c_out_1, _jsp_getInstanceManager(), _jspx_th_c_out_1_reused);
    }
    return false;
  }

  /**
   * Writes the context path through c:out for the popLayer.js script source, with the same pool
   * handling.
   */
  private boolean _jspx_meth_c_out_2(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  c:out
    org.apache.taglibs.standard.tag.rt.core.OutTag _jspx_th_c_out_2 = (org.apache.taglibs.standard.tag.rt.core.OutTag) _jspx_tagPool_c_out_value.get(org.apache.taglibs.standard.tag.rt.core.OutTag.class);
    boolean _jspx_th_c_out_2_reused = false;
    try {
      _jspx_th_c_out_2.setPageContext(_jspx_page_context);
      _jspx_th_c_out_2.setParent(null);
      _jspx_th_c_out_2.setValue(org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", java.lang.Object.class, _jspx_page_context, null));
      _jspx_th_c_out_2.doStartTag();
      if (_jspx_th_c_out_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      _jspx_tagPool_c_out_value.reuse(_jspx_th_c_out_2);
      _jspx_th_c_out_2_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_c_out_2, _jsp_getInstanceManager(), _jspx_th_c_out_2_reused);
    }
    return false;
  }

  /**
   * Writes the confirm box header through fmt:message with key
   * adssp.admin.policies.policy_config.confirm_msg.
   */
  private boolean _jspx_meth_fmt_message_2(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  fmt:message
    org.apache.taglibs.standard.tag.rt.fmt.MessageTag _jspx_th_fmt_message_2 = (org.apache.taglibs.standard.tag.rt.fmt.MessageTag) _jspx_tagPool_fmt_message_key.get(org.apache.taglibs.standard.tag.rt.fmt.MessageTag.class);
    boolean _jspx_th_fmt_message_2_reused = false;
    try {
      _jspx_th_fmt_message_2.setPageContext(_jspx_page_context);
      _jspx_th_fmt_message_2.setParent(null);
      _jspx_th_fmt_message_2.setKey("adssp.admin.policies.policy_config.confirm_msg");
      _jspx_th_fmt_message_2.doStartTag();
      if (_jspx_th_fmt_message_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      _jspx_tagPool_fmt_message_key.reuse(_jspx_th_fmt_message_2);
      _jspx_th_fmt_message_2_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_fmt_message_2, _jsp_getInstanceManager(), _jspx_th_fmt_message_2_reused);
    }
    return false;
  }

  /**
   * Writes the confirm box OK label through fmt:message with key adssp.common.button.ok.
   */
  private boolean _jspx_meth_fmt_message_3(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  fmt:message
    org.apache.taglibs.standard.tag.rt.fmt.MessageTag _jspx_th_fmt_message_3 = (org.apache.taglibs.standard.tag.rt.fmt.MessageTag) _jspx_tagPool_fmt_message_key.get(org.apache.taglibs.standard.tag.rt.fmt.MessageTag.class);
    boolean _jspx_th_fmt_message_3_reused = false;
    try {
      _jspx_th_fmt_message_3.setPageContext(_jspx_page_context);
      _jspx_th_fmt_message_3.setParent(null);
      _jspx_th_fmt_message_3.setKey("adssp.common.button.ok");
      _jspx_th_fmt_message_3.doStartTag();
      if (_jspx_th_fmt_message_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      _jspx_tagPool_fmt_message_key.reuse(_jspx_th_fmt_message_3);
      _jspx_th_fmt_message_3_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_fmt_message_3, _jsp_getInstanceManager(), _jspx_th_fmt_message_3_reused);
    }
    return false;
  }

  /**
   * Writes the confirm box Cancel label through fmt:message with key adssp.common.button.cancel.
   */
  private boolean _jspx_meth_fmt_message_4(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  fmt:message
    org.apache.taglibs.standard.tag.rt.fmt.MessageTag _jspx_th_fmt_message_4 = (org.apache.taglibs.standard.tag.rt.fmt.MessageTag) _jspx_tagPool_fmt_message_key.get(org.apache.taglibs.standard.tag.rt.fmt.MessageTag.class);
    boolean _jspx_th_fmt_message_4_reused = false;
    try {
      _jspx_th_fmt_message_4.setPageContext(_jspx_page_context);
      _jspx_th_fmt_message_4.setParent(null);
      _jspx_th_fmt_message_4.setKey("adssp.common.button.cancel");
      _jspx_th_fmt_message_4.doStartTag();
      if (_jspx_th_fmt_message_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      _jspx_tagPool_fmt_message_key.reuse(_jspx_th_fmt_message_4);
      _jspx_th_fmt_message_4_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_fmt_message_4, _jsp_getInstanceManager(), _jspx_th_fmt_message_4_reused);
    }
    return false;
  }

  /**
   * Writes the alert box header through fmt:message with key
   * adssp.admin.policies.policy_config.alert_message.
   */
  private boolean _jspx_meth_fmt_message_5(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  fmt:message
    org.apache.taglibs.standard.tag.rt.fmt.MessageTag _jspx_th_fmt_message_5 = (org.apache.taglibs.standard.tag.rt.fmt.MessageTag) _jspx_tagPool_fmt_message_key.get(org.apache.taglibs.standard.tag.rt.fmt.MessageTag.class);
    boolean _jspx_th_fmt_message_5_reused = false;
    try {
      _jspx_th_fmt_message_5.setPageContext(_jspx_page_context);
      _jspx_th_fmt_message_5.setParent(null);
      _jspx_th_fmt_message_5.setKey("adssp.admin.policies.policy_config.alert_message");
      _jspx_th_fmt_message_5.doStartTag();
      if (_jspx_th_fmt_message_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      _jspx_tagPool_fmt_message_key.reuse(_jspx_th_fmt_message_5);
      _jspx_th_fmt_message_5_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_fmt_message_5, _jsp_getInstanceManager(), _jspx_th_fmt_message_5_reused);
    }
    return false;
  }

  /**
   * Writes the alert box OK label; it uses the same key as _jspx_meth_fmt_message_3 but borrows
   * its own handler from the pool.
   */
  private boolean _jspx_meth_fmt_message_6(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  fmt:message
    org.apache.taglibs.standard.tag.rt.fmt.MessageTag _jspx_th_fmt_message_6 = (org.apache.taglibs.standard.tag.rt.fmt.MessageTag) _jspx_tagPool_fmt_message_key.get(org.apache.taglibs.standard.tag.rt.fmt.MessageTag.class);
    boolean _jspx_th_fmt_message_6_reused = false;
    try {
      _jspx_th_fmt_message_6.setPageContext(_jspx_page_context);
      _jspx_th_fmt_message_6.setParent(null);
      _jspx_th_fmt_message_6.setKey("adssp.common.button.ok");
      _jspx_th_fmt_message_6.doStartTag();
      if (_jspx_th_fmt_message_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      _jspx_tagPool_fmt_message_key.reuse(_jspx_th_fmt_message_6);
      _jspx_th_fmt_message_6_reused = true;
    } finally {
      org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_fmt_message_6, _jsp_getInstanceManager(), _jspx_th_fmt_message_6_reused);
    }
    return false;
  }
}
