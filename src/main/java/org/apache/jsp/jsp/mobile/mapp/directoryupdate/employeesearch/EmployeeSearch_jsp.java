/*
 * Renders the mobile employee-search page as HTML. _jspService reads the caller's login id and
 * locale from the session, then stores a MOBILE message bundle as the request's JSTL localization
 * context. It then reads search-profile, permission, enrollment and photo state to choose which
 * header menu items to write, and whether to write the search bar or a not-authorised message.
 * Each fixed label comes from one of the _jspx_meth_fmt_message_N helpers, which borrow a pooled
 * MessageTag and return it afterward. A true result from any helper ends the response early.
 * Inline scripts then fetch the search fields over AJAX and handle Back, the force-enroll alert
 * and the criteria menu.
 */
package org.apache.jsp.jsp.mobile.mapp.directoryupdate.employeesearch;

import com.adventnet.iam.security.SecurityFilterProperties;
import com.adventnet.sym.adsm.common.server.admin.EnrollmentHandler;
import com.adventnet.sym.adsm.common.server.admin.SearchProfileHandler;
import com.adventnet.sym.adsm.common.server.configuration.APCModuleHandler;
import com.adventnet.sym.adsm.common.server.i18n.ResourceBundleMgr;
import com.adventnet.sym.adsm.common.server.util.UserUtil;
import com.adventnet.sym.adsm.common.webclient.LoginUtil;
import com.adventnet.sym.adsm.common.webclient.util.ImageUtil;
import com.adventnet.sym.adsm.common.webclient.util.PhotoUpload;
import com.manageengine.ads.fw.common.i18n.ADSResourceBundle;
import com.manageengine.ads.fw.common.i18n.I18N;
import com.manageengine.adssp.server.directorysearch.DirectorySearchHandler;
import com.manageengine.adssp.server.selfservice.enrollment.EnrollmentToken;

import java.util.ArrayList;
import java.util.Locale;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.jstl.core.Config;
import javax.servlet.jsp.jstl.fmt.LocalizationContext;

import org.apache.struts.validator.DynaValidatorForm;
import org.apache.taglibs.standard.tag.rt.fmt.MessageTag;
import org.json.JSONObject;

/**
 * One instance serves concurrent requests, so all per-request state lives in locals of
 * _jspService. The only shared fields are the static import and dependency sets, the lazily built
 * expression factory and instance manager, and the tag pool.
 */
public final class EmployeeSearch_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent,
                 org.apache.jasper.runtime.JspSourceImports {

  private static final javax.servlet.jsp.JspFactory _jspxFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();

  /**
   * Holds one entry, the shared tag-import page, paired with a Long stamp; the container reads it
   * through getDependants.
   */
  private static java.util.Map<java.lang.String,java.lang.Long> _jspx_dependants;

  /**
   * Package names the page imports; the container reads them through getPackageImports. They are
   * filled once in the static block and never changed afterward.
   */
  private static final java.util.Set<java.lang.String> _jspx_imports_packages;

  /**
   * Fully qualified class names the page imports; the container reads them through
   * getClassImports. Like the package set, they are filled once in the static block.
   */
  private static final java.util.Set<java.lang.String> _jspx_imports_classes;

  static {
    // Capacity 1 matches the single dependency put on the next line.
    _jspx_dependants = new java.util.HashMap<java.lang.String,java.lang.Long>(1);
    _jspx_dependants.put("/jsp/mobile/mapp/common/TagsImport.jsp", Long.valueOf(1591188405000L));
    _jspx_imports_packages = new java.util.HashSet<>();
    _jspx_imports_packages.add("javax.servlet");
    _jspx_imports_packages.add("java.util");
    _jspx_imports_packages.add("java.net");
    _jspx_imports_packages.add("java.io");
    _jspx_imports_packages.add("org.json");
    _jspx_imports_packages.add("javax.servlet.jsp");
    _jspx_imports_packages.add("javax.servlet.http");
    _jspx_imports_classes = new java.util.HashSet<>();
    _jspx_imports_classes.add("com.adventnet.sym.adsm.common.server.admin.SearchProfileHandler");
    _jspx_imports_classes.add("com.adventnet.sym.adsm.common.server.admin.EnrollmentHandler");
    _jspx_imports_classes.add("java.util.Hashtable");
    _jspx_imports_classes.add("com.adventnet.sym.adsm.common.webclient.util.ImageUtil");
    _jspx_imports_classes.add("com.manageengine.ads.fw.common.i18n.I18N");
    _jspx_imports_classes.add("com.adventnet.sym.adsm.common.webclient.LoginUtil");
    _jspx_imports_classes.add("com.adventnet.sym.adsm.common.server.configuration.APCModuleHandler");
    _jspx_imports_classes.add("com.manageengine.ads.fw.common.i18n.ADSResourceBundle");
    _jspx_imports_classes.add("javax.servlet.jsp.jstl.fmt.LocalizationContext");
    _jspx_imports_classes.add("org.apache.struts.validator.DynaValidatorForm");
    _jspx_imports_classes.add("com.manageengine.adssp.server.directorysearch.DirectorySearchHandler");
    _jspx_imports_classes.add("java.util.Locale");
    _jspx_imports_classes.add("com.adventnet.sym.adsm.common.webclient.api.selfservice.changepassword.ChangePasswordConstants");
    _jspx_imports_classes.add("javax.servlet.jsp.jstl.core.Config");
    _jspx_imports_classes.add("com.adventnet.sym.adsm.common.webclient.util.PhotoUpload");
    _jspx_imports_classes.add("com.adventnet.sym.adsm.common.server.util.UserUtil");
    _jspx_imports_classes.add("com.adventnet.sym.adsm.common.server.i18n.ResourceBundleMgr");
    _jspx_imports_classes.add("com.manageengine.adssp.server.selfservice.enrollment.EnrollmentToken");
  }

  /**
   * Shared by all twelve _jspx_meth_fmt_message_N helpers, since each renders a body-less
   * fmt:message with only a key. It is created in _jspInit and released in _jspDestroy.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_fmt_message_key_nobody;

  /**
   * Both lazy fields are volatile so that a thread skipping the lock in the getters below still
   * sees a fully built object.
   */
  private volatile javax.el.ExpressionFactory _el_expressionfactory;
  private volatile org.apache.tomcat.InstanceManager _jsp_instancemanager;

  public java.util.Map<java.lang.String,java.lang.Long> getDependants() {
    return _jspx_dependants;
  }

  public java.util.Set<java.lang.String> getPackageImports() {
    return _jspx_imports_packages;
  }

  public java.util.Set<java.lang.String> getClassImports() {
    return _jspx_imports_classes;
  }

  /**
   * Double-checked locking. The outer null test skips the monitor once the factory exists, and the
   * inner test stops two threads that both saw null from each building one.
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
   * Same double-checked pattern as _jsp_getExpressionFactory. Every helper's finally block calls
   * this getter, so the first tag release builds the manager if nothing has built it yet.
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
   * Builds the tag pool once, before any request. The helpers call get and reuse on it without a
   * null check, so they rely on this having run.
   */
  public void _jspInit() {
    _jspx_tagPool_fmt_message_key_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Frees the pooled MessageTag handlers when the servlet is taken out of service.
   */
  public void _jspDestroy() {
    _jspx_tagPool_fmt_message_key_nobody.release();
  }

  /**
   * Writes the whole page in one pass. Any branch that skips output only hides markup; it never
   * changes the order of what is written.
   */
  public void _jspService(final javax.servlet.http.HttpServletRequest request, final javax.servlet.http.HttpServletResponse response)
      throws java.io.IOException, javax.servlet.ServletException {

    final java.lang.String _jspx_method = request.getMethod();
    // Only GET, POST and HEAD are served, and a PUT, for example, gets 405. A request that arrives
    // through an error dispatch is let through whatever its method.
    if (!"GET".equals(_jspx_method) && !"POST".equals(_jspx_method) && !"HEAD".equals(_jspx_method) && !javax.servlet.DispatcherType.ERROR.equals(request.getDispatcherType())) {
      response.sendError(HttpServletResponse.SC_METHOD_NOT_ALLOWED, "JSPs only permit GET POST or HEAD");
      return;
    }

    final javax.servlet.jsp.PageContext pageContext;
    javax.servlet.http.HttpSession session = null;
    final javax.servlet.ServletContext application;
    final javax.servlet.ServletConfig config;
    javax.servlet.jsp.JspWriter out = null;
    final java.lang.Object page = this;
    javax.servlet.jsp.JspWriter _jspx_out = null;
    javax.servlet.jsp.PageContext _jspx_page_context = null;


    try {
      response.setContentType("text/html");
      // Arguments are: no error page URL, a session is needed, an 8192-character buffer, and
      // autoflush on. Because a session is requested, session below is non-null, and the
      // getAttribute calls rely on that.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;
      out.write('\n');
out.write('\n');
out.write("<html>\n\t");
out.write("\n<html>\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n");
out.write('\n');
out.write('\n');
out.write('\n');


	// The login id comes from three sources in rising order: the session attribute, the
	// LoginBean's LOGIN_ID, and the enrollment token, which wins last. For example, a bean holding
	// 5 and a token holding 7 give 7.
	Long loginId = null;
	DynaValidatorForm bean = (DynaValidatorForm) session.getAttribute("LoginBean");
	EnrollmentToken eToken = (EnrollmentToken)session.getAttribute("ENROLLMENT_TOKEN");	//No I18N
	if(bean != null)
	{
		loginId = (Long) bean.get("LOGIN_ID");
	}
	else
	{
		loginId = (Long)session.getAttribute("ADMP_SESSION_LOGIN_ID");	//No I18N
	}
	if(eToken!=null)
	{
		loginId = eToken.getLoginId();
	}
	Locale locale = ResourceBundleMgr.getInstance().getClientLocale(loginId,request);
	ADSResourceBundle rb = I18N.getInstance().getBundle(locale,"MOBILE"); 
	String jsTitleMsg = I18N.getInstance().getJSONBundle(locale,"MOBILE").toString();
	LocalizationContext lContext = null;
	lContext = new LocalizationContext(rb, locale);
	Config.set(request, Config.FMT_LOCALIZATION_CONTEXT, lContext);
	String contextPath = request.getContextPath();
	// A relative path, resolved by the browser against this page's URL rather than the context
	// path.
	String MOBILE_STYLE = "../styles/mobile/mapp/GrayTheme.css";
    
out.write("\n<head>\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\">\n<meta http-equiv=\"X-UA-Compatible\" content=\"IE=Edge\" />\n");

	// A page-properties table; its TITLE and FAVICON_PATH entries feed the link and title tags
	// written below.
	java.util.Hashtable props = com.adventnet.sym.adsm.common.webclient.util.ImageUtil.getPageProps(request);
	String title = (String)props.get("TITLE");
	boolean isRTLDir = UserUtil.isRTLEnabled(request);
	String styleSheets = "";
	if(isRTLDir){
		styleSheets = contextPath + "/styles/styles-RTL.css";
	}else{
		styleSheets = contextPath + "/styles/styles.css";
	}
	// The filename pattern is cached in the session, so SecurityFilterProperties is consulted at
	// most once per session after a success.
	java.util.regex.Pattern pat = (java.util.regex.Pattern)request.getSession().getAttribute("SECURITY_FILTER_FILENAME_PATTERN");
    if(pat == null){
        SecurityFilterProperties sfp = null;
        try{
            // A failure here is ignored: sfp stays null and nothing is cached, so the next request
            // tries again.
            sfp = SecurityFilterProperties.getInstance(request);
        }catch(Exception e){

        }
        if(sfp != null){
            pat = sfp.getRegexPattern("filename");
            request.getSession().setAttribute("SECURITY_FILTER_FILENAME_PATTERN",pat);
        }
    }

out.write("\n<link REL=\"SHORTCUT ICON\" HREF=\"");
out.print(request.getContextPath());
out.write("/../");
out.print(((String)props.get("FAVICON_PATH")));
out.write("\">\n<title>");
out.print((String)ImageUtil.getPageProps(request).get("TITLE"));
out.write("</title>\n<link href='https://fonts.googleapis.com/css?family=Titillium+Web' rel='stylesheet' type='text/css'>\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\" />\n<meta name=\"viewport\" content=\"width=device-width, initial-scale=1, maximum-scale=1\">\n<link href=\"");
out.print(MOBILE_STYLE);
out.write("\" rel=\"stylesheet\" type=\"text/css\" />\n<script language=\"Javascript\" type=\"application/javascript\" src=\"../js/mobile/mapp/CommonUtil.js?build=5300");
out.write("\"></script>\n<script language=\"Javascript\"  type=\"application/javascript\" src=\"../webclient/vendor/js/jquery.js\"></script>\n</head>\n<div id=\"LOADING_CONTAINER\" class=\"loading-container\" style=\"display:none;\"></div>\n<div id=\"LOADING_INNER_CONTAINER\" style=\"display:none;\" class=\"loading-inner-container\">\n\t<div class=\"loading-inner-left\"><img src=\"../images/mobile/mapp/loading.gif\"  /></div>\n    <div class=\"loading-inner-right\">");
// A true result means the tag asked to skip the page. _jspService then returns at once with the
// rest unwritten, and the finally block still releases the page context.
if (_jspx_meth_fmt_message_0(_jspx_page_context))
        return;
out.write("</div>\n</div>\n</html>\n");
out.write("\n\t<head>\n");
out.write("\n\n\t\t\n\t\t\n\t\t\n\t\t\n\t\t\n\n\t\t\n\t\t\n\t\t\n\t\t\n\t\t\n\t\t\n\t\t\n\t\t\n\t\t\n\t\t\n\t\t\n");

	String showEmpSearchLogin =SearchProfileHandler.getInstance().getReqValues("SHOW_ON_LOGIN_PAGE",1L);
	loginId = (Long)session.getAttribute("ADMP_SESSION_LOGIN_ID"); 
	Long policyId = (Long)session.getAttribute("POLICY_ID");
	DirectorySearchHandler dirSearchInstance = DirectorySearchHandler.getInstance();
	Long searchProfileId = dirSearchInstance.getPolicySearchProfileId(policyId);
	// An anonymous visitor, with no session login id, uses search profile 1 when anonymous search
	// is enabled for it. This replaces whatever the policy lookup returned.
	if(loginId==null && dirSearchInstance.isAnanomousESearchEnabled(1l)){
		searchProfileId = 1l;
	}
	
	// With no search profile id at all, search counts as disabled, and the not-authorised branch
	// is taken later.
	Boolean isEmpSearchEnabled = searchProfileId!=null ? dirSearchInstance.isSearchProfileEnabled(searchProfileId) : false;
	locale = ResourceBundleMgr.getInstance().getClientLocale(loginId,request);
	// These defaults hold for anonymous visitors: an empty permission object, forceEnroll false,
	// no photo, and an empty isReg, which never equals "true".
	JSONObject permit = new JSONObject();
	Boolean forceEnroll=false;
	Boolean photoExist = false;
	String photoPath = "";
	JSONObject json = null;
	Long permitQA = null;
	String isReg = "";
	if(loginId != null){
		permit = LoginUtil.getUserPermissions(loginId,(String) session.getAttribute("USER_DN"),(ArrayList)session.getAttribute("userGroups")); //NO I18N
		forceEnroll =EnrollmentHandler.getForceEnrollStatus(loginId,request);
		isReg=EnrollmentHandler.isEnrolled(loginId);
		String objGuid = ImageUtil.getUserProfilePhotoFromAD(request);
		// A photo counts only when both a GUID is found and the file at the composed path exists.
		// Otherwise photoExist stays false and no img tag is written.
		if(objGuid != null){
			photoPath = PhotoUpload.photoPath+objGuid+com.adventnet.sym.adsm.common.webclient.util.PhotoUpload.photoFormat;
			java.io.File photoFile = new java.io.File(photoPath);
			photoExist = photoFile.exists();
		}
		if(photoExist){
			 // Both replacements are literal (String.replace, not regex) and match doubled
			 // backslashes. The file path becomes a site-relative URL, and the current time is
			 // appended as cT, so each render yields a different URL.
			 photoPath = "../"+photoPath.replace("..\\\\webapps\\\\adssp\\\\","").replace("\\\\","/")+"?cT="+System.currentTimeMillis();
		 }
		}
	if(policyId!=null){
		// Enrollment flags for the session's policy. PERMIT_QA_CONFIG is read as a string and
		// parsed into a Long by the Long constructor, which throws NumberFormatException on
		// non-numeric text.
		json =APCModuleHandler.getModuleFlagValues(policyId, "ENROLLMENT"); //NO I18N
		permitQA=new Long((String)json.get("PERMIT_QA_CONFIG"));
	}
	
out.write("\n\t\t");
out.write("\t\n\t\t<meta http-equiv=\"X-UA-Compatible\" content=\"IE=edge\" />");
out.write("\n\t\t<meta http-equiv=\"content-type\" content=\"text/html; charset=UTF-8\">\n\t\t<title>");
if (_jspx_meth_fmt_message_1(_jspx_page_context))
        return;
out.write("</title>\n\t\t<meta name=\"viewport\" content=\"width=device-width, initial-scale=1, maximum-scale=1\">\n\t\t<link href=\"../styles/mobile/mapp/GrayTheme.css\" rel=\"stylesheet\" type=\"text/css\">\n\t\t<script language=\"Javascript\" type=\"application/javascript\" src=\"../js/mobile/mapp/CommonUtil.js\"></script>\n\t\t<script language=\"JavaScript\" src=\"../js/CommonUtil.js?build=5300");
out.write("\"></script>\n\t\t<script language=\"Javascript\" src=\"../js/form-util.js?build=5300");
out.write("\" type=\"text/javascript\"></script>\n\t\t<script language=\"JavaScript\" src=\"../js/AjaxAPI.js?build=5300");
out.write("\" type=\"text/javascript\"></script>\n\t\t<script language=\"JavaScript\" src=\"../js/mobile/mapp/directoryupdate/employeesearch/EmployeeSearch.js\" type=\"text/javascript\"></script>\n\t\t<script language=\"javascript\">\n\t\t");
 // Search is off for this visitor: the not-authorised message below takes the bar's place, and the
 // rest of this script (fE, the Back handling) still runs.
 if(!isEmpSearchEnabled){
out.write("\n\t\t");
}
out.write('\n');
out.write('\t');
out.write('\t');
 if(isEmpSearchEnabled && (showEmpSearchLogin.equals("1") || (showEmpSearchLogin.equals("0") && loginId!=null))){//no I18N
// The browser asks for the search box configuration as JSON, in the server-side locale.
// setSearchFields handles success and errorMessage handles failure, both expected from the
// included scripts.
out.write("\n\t\t\tvar url=\"../EmpSearch.cc?operation=getSearchBox&ISLOGGED=AuthenticatedAccess&LOCALE=");
out.print(locale.toString());
out.write("&IS_PRODUCT_USER=true&REQUEST_TYPE=JSON\";\n\t\t\tAjaxAPI.sendRequest({URL:url, ONSUCCESSFUNC:setSearchFields, ONFAILUREFUNC: errorMessage});\n\t\t\t");
}
// After one second, the script pushes a duplicate history entry so that Back fires popstate
// instead of leaving. Back first closes an open contact-details view, then an open criteria menu,
// re-pushing the entry each time. Only when neither is open does it go back for real.
out.write("\n\t\t\twindow.setTimeout(function() {\n\t\t\t\thistory.pushState(null, null, document.URL);\n\t\t\t\twindow.addEventListener('popstate', function(event) {\n\t\t\t\t\tif(docid(\"viewContactDetails\") && docid(\"viewContactDetails\").style.display==\"block\")\n\t\t\t\t\t{\n\t\t\t\t\t\tshowHideContactDetails('','none','','');\n\t\t\t\t\t\thistory.pushState(null, null, document.URL);\n\t\t\t\t\t}\n\t\t\t\t\telse if(docid(\"searchCriMenu\") && docid(\"searchCriMenu\").style.display==\"block\")\n\t\t\t\t\t{\n\t\t\t\t\t\tdocid(\"searchCriMenu\").style.display=\"none\";\n\t\t\t\t\t\thistory.pushState(null, null, document.URL);\n}\nelse\n{\n\t\t\t\t\t\twindow.history.back();\n}\n\t\t\t\t});\n\t\t\t}, 1000);\n\t\t\tvar fE=");
// Prints true or false. On body load, alertForceEnroll shows a modal when fE is true, and its
// close button leads to the enrollment page.
out.print(forceEnroll);
out.write(";\n\t\t\tvar jsTitleMsg=eval(");
// The bundle JSON is written as a script literal. Its keys use underscores, such as
// adssp_mobile_common_button_close, as the alert markup below reads them.
out.print(jsTitleMsg);
out.write(");\n\t\t\tfunction alertForceEnroll()\n\t\t\t{\n\t\t\t\tif(fE)\n{\n\t\t\t\t\tvar alertHtml=\"<div class='loading-container'></div><div class='loading-inner-container error-adjust-margin'><div class='loading-inner-right'>\"+jsTitleMsg.adssp_mobile_emp_search_force_enroll_alert+\"</div><div class='loading-footer-container'><div onclick='goBackToEnroll()' class='loading-error-button'>\"+jsTitleMsg.adssp_mobile_common_button_close+\"</div></div></div>\";//NO I18N\n\t\t\t\t\tdocid('alert').innerHTML=alertHtml;\n\t\t\t\t}\n}\n\t\t\tfunction goBackToEnroll()\n{\n\t\t\t\t\tdocument.location.href = \"../m/mEnrollment\"+\"?redirectionFrom=changePwd\";\n}\n\t\t</script>\n\t</head>\n\t<body onLoad=\"alertForceEnroll()\">\n\t\t<div id='alert'></div>\n\t\t<div id=\"topLeft\"></div>\n\t\t<div id=\"LOADING_CONTAINER\" class=\"loading-container\" style=\"display:none; position:fixed; top:0px; left:0px;\"></div>\n\t\t<div id=\"LOADING_INNER_CONTAINER\" style=\"display:none; position:fixed; top:0px left:0px;\" class=\"loading-inner-container\">\n\t\t\t<div class=\"loading-inner-left\"><img src=\"../images/mobile/mapp/loading.gif\"></div>\n");
out.write("\t\t\t<div class=\"loading-inner-right\">");
if (_jspx_meth_fmt_message_2(_jspx_page_context))
        return;
out.write("</div>\n\t\t</div>\n\t\t<!-- Inner page header -->\n\t\t<div id=\"searchPage\" style=\"z-index:1;\">\n\t\t<header id=\"innerpage_header\" class=\"header_margin_trim\" style=\"z-index:2;position:fixed;top:0px;left:0px;\" onclick=\"docid('searchCriMenu').style.display='none';\">");
out.write("\n\t\t\t<div class=\"left_icon_container\">\n\t\t\t\t");
// Logged-in visitors get an avatar that opens a menu. Anonymous visitors get only a plain icon
// linking to sign-out, in the else branch.
if(loginId != null){
// Two anchors share one slot. showCPMenu and hideCPMenu swap MENU_ICON and MENU_ICON_HOVER, and
// padding is zeroed when a photo fills the icon. The hover copy differs only by a colored photo
// border.
out.write("\n\t\t\t\t<div id=\"USERICON\" class=\"innerpage_header_left_icon enroll_user_icon\"><a id=\"MENU_ICON\" onclick=\"showCPMenu()\" style=\"display: block;");if(photoExist){
out.write("padding:0px;");
}
out.write('"');
out.write('>');
if( photoExist){

out.write("<img id=\"cPhoto\" src=\"");
out.print(photoPath);
out.write("\" height=\"35\" width=\"35\" style=\"border-radius: 50%;border:2px solid transparent;\"/>");
}
out.write("&nbsp;</a><a id=\"MENU_ICON_HOVER\" onclick=\"hideCPMenu()\" style=\"display: none;");if(photoExist){
out.write("padding:0px;");
}
out.write('"');
out.write('>');
if( photoExist){
out.write("<img id=\"cPhoto\" src=\"");
out.print(photoPath);
out.write("\" height=\"35\" width=\"35\" style=\"border-radius: 50%;border:2px solid #99e11c;\"/>");
}
out.write("&nbsp;</a>\n\t\t\t\t</div>\n\t\t\t\t\t<div class=\"toppopup_container\" id=\"MENU\">\n\t\t\t\t\t\t\t");
Boolean isChangePwdEnabled = permit.getBoolean("CHANGE_PASSWORD");
	 if(isChangePwdEnabled){

out.write("\n\t\t\t\t\t\t    \t<a href=\"../m/mSelfChangePassword\"><div class=\"toppopup_con border_toppopup\">");
if (_jspx_meth_fmt_message_3(_jspx_page_context))
        return;
out.write("</div></a>\n\t\t\t\t\t\t\t");
}
out.write("\n\t\t\t\t\t\t\t");
 if(policyId!=null && loginId!=null && com.manageengine.adssp.server.selfservice.enrollment.EnrollmentHandler.isEnrollmentEnabled(policyId, loginId) && (!isReg.equals("true") || permitQA.longValue() !=1L)){

out.write("\n\t\t\t\t\t\t\t<a href=\"../m/mEnrollment\"><div class=\"toppopup_con border_toppopup\">");
if (_jspx_meth_fmt_message_4(_jspx_page_context))
        return;
out.write("</div></a>\n\t\t\t\t\t\t\t");
}
// Sign-out is written in every logged-in menu, whatever the permissions.
out.write("\n\t\t\t\t\t\t\t<a href=\"../m/mLogout\"><div class=\"toppopup_con\">");
if (_jspx_meth_fmt_message_5(_jspx_page_context))
        return;
out.write("</div></a>\n\t\t\t\t    </div>\n\t\t\t\t");
}else{
out.write("\n\t\t\t\t\t<div class=\"innerpage_header_left_icon\"><a  href=\"../m/mLogout\">&nbsp;</a></div>\n\t\t\t\t");
}
out.write("\n\t\t\t</div>\n\t\t\t<div class=\"innerpage_header_left_text\" id=\"headerName\" style=\"width: 56%; padding-top: 3px;\">\n\t\t\t<!-- menu-drop -->\n\t\t\t</div>\n\t\t</header>");
out.write("\n\t\t<!-- Inner Page -->  \n\t\t<div class=\"scrollToTop\" onclick=\"$('.emp-search-inner').animate({ scrollTop: 0 }, 1000);\" style=\"display: none;\"></div>\n\t\t<div class=\"wrap\" id=\"wrap\" ");
 // The click handler that closes the avatar menu is added only when that menu was written, that
 // is, for logged-in visitors.
 if(loginId != null){

out.write("onclick=\"hideCPMenu()\"");
}
out.write(" >\n\t\t<div class=\"emp-search\" >\n\t\t");
 if(isEmpSearchEnabled && (showEmpSearchLogin.equals("1") || (showEmpSearchLogin.equals("0") && loginId!=null))){//no I18N
out.write("\t\t\n        <div class=\"emp-search-bar\">\n        \t<span id=\"searchCriParent\">\n            <div class=\"emp-search-filter\" id=\"\">\n                <div class=\"emp-search-filer-icon\" id=\"filterIcon\"></div>\n            </div>\n             <div class=\"emp-search-drpdown\" id=\"searchCriMenu\">\n                <ul id=\"searchCriteria\">\n                    <li onclick=\"return change_searchBy('ALL_FIELDS','ALL_FIELDS');\"><i class=\"icon-base icn-tick searchBy_ALL_FIELDS searchBy\" id=\"ALL_FIELDS\"></i>");
if (_jspx_meth_fmt_message_6(_jspx_page_context))
        return;
out.write("</li>\n                </ul>\n                <hr />\n                <ul>\n\t\t");
// The four match types offered in the criteria menu. The first, contains, gets the tick icon,
// matching the searchTypeText default written below.
String[] searchCondintions ={"contains","startsWith","endsWith","equals"};
		for(int i=0;i<searchCondintions.length;i++){

out.write("<li onclick=\"return change_searchType('");
out.print(searchCondintions[i]);
out.write("');\"><i class=\"");
if(i==0){
out.write("icon-base icn-tick");
}
out.write(" searchType\" id=\"");
out.print(searchCondintions[i]);
out.write("\"></i>");
// The label key is built from the lowercased match type. For example, "startsWith" gives
// adssp.mobile.common.text.emp_search_startswith.
out.print(rb.getString("adssp.mobile.common.text.emp_search_"+searchCondintions[i].toLowerCase())); //NO I18N
out.write("</li>");

		}
	
out.write("\n                </ul>\n\t        </div>\n\t        </span>\n            <div class=\"emp-search-input\">\n            \t<input type=\"text\" placeholder='");
// The placeholder comes straight from the bundle. The ALL_FIELDS and contains hidden inputs that
// follow match the ticked menu items and act as the first search's criteria.
out.print(rb.getString("adssp.search.searchbox.hint"));
out.write("' autofocus id=\"searchBox\" onfocus=\"$('#searchCriMenu').css('display','none'); $(this).css('border','none');\" onkeypress=\"$(this).css('border','none');\" value=\"\" maxlength=\"100\" />\n\t\t</div>\n            <div class=\"emp-search-icon\" onclick=\"$('#searchCriMenu').css('display','none'); searchContact();\" id=\"searchButt\"></div>\n\t\t<input type=\"hidden\" name=\"searchByText\" id=\"searchByText\" value=\"ALL_FIELDS\">\n\t\t<input type=\"hidden\" name=\"searchTypeText\" id=\"searchTypeText\" value=\"contains\">\n\t\t<input type=\"hidden\" name=\"userAgent\" id=\"userAgent\" value=\"mobile\">\n\t\t</div>\n\t\t\t\t\t");
}
 else{
     //ERROR CASE -> no search provisions for current user 
out.write("\n\t\t<br/><br/><br/><br/>\n\t\t<table border=\"0\" align=\"center\" id=\"errorMsgDisp\">\n\t\t\t<tr>\n\t\t\t\t<td align=\"center\"><br><br><br><br></td>\n\t\t\t</tr>\n\t\t\t<tr>\n\t\t\t\t\t\t\t\t<td align=\"center\" >\n\t\t\t\t\t\t\t\t\t<center><div id=\"errorMsg\" style=\"font:inherit;font-size:initial;padding-bottom:5px;max-width:90%;background:#ffe6e6;border: 1px solid #e60000;\">");
// Written only when the search-bar condition fails, and shown in place of the bar.
if (_jspx_meth_fmt_message_7(_jspx_page_context))
        return;
out.write("</div></center>\n\t\t\t\t\t\t\t\t</td>\n\t\t\t</tr>\n\t\t</table>\n\t\t");
}
// Results are appended client-side into the contactList ordered list. A fixed-position loading
// overlay with its own label follows.
out.write("\n\t\t\t\t\t<ol class=\"contact-list\" onclick=\"docid('searchCriMenu').style.display='none';\" id=\"contactList\"></ol>\n\t\t<div id=\"LOADING_CONTAINER\" class=\"loading-container\" style=\"display:none; position:fixed; top:0px; left:0px;overflow:hidden;height:100%;\"></div>\n\t\t<div id=\"LOADING_INNER_CONTAINER\" style=\"display:none; position:fixed; top:0px left:0px;\" class=\"loading-inner-container\">\n\t\t\t<div class=\"loading-inner-left\"><img src=\"../images/mobile/mapp/loading.gif\"></div>\n\t\t\t<div class=\"loading-inner-right\">");
if (_jspx_meth_fmt_message_8(_jspx_page_context))
        return;
out.write("</div>\n\t\t</div>\n\t\t\t\t<br><br><br><br>\n\t\t\t\t<div id=\"errorMsgDisp\" style=\"display:none;\">\n\t\t\t\t<table border=\"0\" align=\"center\" id=\"errorMsgTable\">\n\t\t\t\t\t<tr>\n\t\t\t\t\t\t<td align=\"center\"><br><br><br><br></td>\n\t\t\t\t\t</tr>\n\t\t\t\t\t<tr>\n\t\t\t\t\t\t<td align=\"center\" ><center><div id=\"errorMsg\" style=\"font:inherit;font-size:initial;padding-bottom:5px;max-width:90%;background:#ffe6e6;border: 1px solid #e60000;\">");
// Hidden at first; it holds the no-results message for the client scripts to reveal.
if (_jspx_meth_fmt_message_9(_jspx_page_context))
        return;
out.write("</div></center></td>\n\t\t\t\t\t</tr>\n\t\t\t\t</table>\n\t\t\t\t</div>\n\t\t<div id=\"resultsEnd\" style=\"width:100%;display:none;\">\n\t\t\t<span id=\"endMessage1\" style=\"text-align: center;display: none;\"><br/>");
// The end-of-search notice, also hidden at first, sits inside resultsEnd.
if (_jspx_meth_fmt_message_10(_jspx_page_context))
        return;
out.write("</span>\n\t\t</div>\n\n\t</div>\n\t\t</div><!-- end wrap --> \n\t\t</div><!-- end searchPage -->\n\t\t<div id=\"userResult\" style=\"display:none\"></div>\n\t\t<div id=\"contactResult\" style=\"display:none\"></div>\n\t\t<div id=\"groupResult\" style=\"display:none\"></div>\n\t\t<div id=\"viewContactDetails\" class=\"fntFamily fntSize\" style=\"display:none;position:fixed;top:0px;left:0px;height:100%;width:100%;z-index:50;overflow-y:auto;-webkit-overflow-scrolling: touch;overflow-x:hidden;\">  \n\t\t\t<!-- End Inner page header -->\n\t\t\t<div style=\"float: left;width: 100%;height: 55px;background: #47555f;margin: 0 0 10px;\">\n\t\t        <div class=\"back-button mt14\" onclick=\"showHideContactDetails('','none','',''); return false;\">\n\t\t            <i class=\"back-arrow-green\"></i>\n\t\t            <span>");
// Label for the Back button of the full-screen contact-details overlay. The button hides the
// overlay through showHideContactDetails, as the popstate handler does.
if (_jspx_meth_fmt_message_11(_jspx_page_context))
        return;
out.write("</span>\n\t\t        </div>\n\t</div>\n\t\t\t<!-- Inner Page --> \n\t\t\t<div class=\"emp-search emp-search-popup\" style=\"overflow-y: scroll;-webkit-overflow-scrolling: touch;\">\n\t\t\t\t<a href=\"javascript:void(0)\" id=\"tele\" style=\"display: none;\"></a>\n\t\t\t\t<a href=\"javascript:void(0)\" id=\"mailto\" style=\"display: none;\"></a>\n\t\t        <div style=\"width:140px; height: 140px;\" class=\"emp-user-default-pic\" id=\"contactImageDiv\">\n\t\t        \t<img src=\"\" alt=\"\" class=\"emp-user-profile-pic\" id=\"contactImage\" style=\"display: none;\" />\n\t\t        </div>\n\t\t        <h3 class=\"emp-profile-name\" id=\"contact_title\"></h3>");
// On ready, the script wires up three behaviours. A filter-icon click toggles the criteria
// dropdown, and Enter (key code 13) in the search box runs searchContact. Scrolling the results
// more than 100 pixels fades in the scroll-to-top control, and scrolling back fades it out.
out.write("\n\t\t        <div class=\"emp-list-of-details\" id=\"userDetails\">\n\t\t             \n\t\t        </div>\n\t\t    </div>\n\t\t\t<!-- end Inner Page -->\n\t\t</div>\n\t\t<img src=\"\" style=\"display: none;\" id=\"contactImgLarge\" onclick=\"viewImage('none'); return false;\">\n\t\t<script>\n\t\t\t$(document).ready(function(){\n\t\t\t\t$(\".emp-search-filter\").click(function(){//NO I18N\n\t\t\t\t\t$(\".emp-search-drpdown\").toggle();//NO I18N\n\t\t\t\t});\n\t\t\t\t$(document).on(\"keypress\", \"#searchBox\", function(e) {\t//No I18N\n\t\t\t\t\tif(e.which == 13)\n\t\t\t\t\t{\n\t\t\t\t\t\tsearchContact();\n\t\t\t\t\t}\n\t\t\t\t});\n\t\t\t\t$(\".emp-search-inner\").on(\"scroll\", function() {  //No I18N\n\t\t\t\t\tconsole.log($(\".emp-search-inner\").scrollTop().valueOf());\t//No I18N\n\t\t\t\t\tif($(\".emp-search-inner\").scrollTop().valueOf() > 100)\n\t\t\t\t\t{\n\t\t\t\t\t\t$('.scrollToTop').fadeIn();\t//No I18N\n\t\t\t\t\t}\n\t\t\t\t\telse\n\t\t\t\t\t{\n\t\t\t\t\t\t$('.scrollToTop').fadeOut();\t//No I18N\n\t\t\t\t\t}\n\t\t\t\t});\n\t\t\t});\n\t\t\tdocument.onclick = function(e)\n\t\t\t{\t\n\t\t\t\tif(e.target != docid('filterIcon'))\n\t\t\t\t{\t\n\t\t\t\t\tif(!isChildOf(e.target, docid(\"searchCriParent\")))\n\t\t\t\t\t{\t\n");
// A click anywhere outside searchCriParent hides the criteria menu, except on the filter icon,
// whose own toggle handles it. isChildOf climbs parentNode links recursively and returns false at
// the document root.
out.write("\t\t\t\t\t\t$('#searchCriMenu').css('display','none');\t //No I18N\n\t\t\t\t\t}\n\t\t\t\t}\n\t\t\t}\n\t\t\tfunction isChildOf(child, parent) \n\t\t\t{\n\t\t\t\tif(child.parentNode == parent)\n\t\t\t\t{\n\t\t\t\t\treturn true;\t\n\t\t\t\t} \n\t\t\t\telse if(child.parentNode == null)\n\t\t\t\t{\n\t\t\t\t\treturn false;\t\n\t\t\t\t} \n\t\t\t\telse\n\t\t\t\t{\n\t\t\t\t\treturn isChildOf(child.parentNode, parent);\t\t\n\t\t\t\t}\n\t\t\t}\n\t\t</script>\n</body>\n</html>\n");
} catch (java.lang.Throwable t) {
// A SkipPageException is a deliberate stop and passes silently. Any other error discards buffered
// output if the response isn't committed yet, or flushes it if it is. An IOException raised while
// doing so is ignored.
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
// If the failure came before the page context existed, no page-level handler is available, so the
// error is wrapped in a ServletException instead.
if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
else throw new ServletException(t);
}
} finally {
// Runs on every path, including early returns from the helpers, so the page context is always
// handed back.
_jspxFactory.releasePageContext(_jspx_page_context);
}
}

/**
 * Writes the loading label into the first overlay. It returns true only when the tag's doEndTag
 * asks to skip the rest of the page.
 */
private boolean _jspx_meth_fmt_message_0(javax.servlet.jsp.PageContext _jspx_page_context)
    throws java.lang.Throwable {
PageContext pageContext = _jspx_page_context;
//  fmt:message
MessageTag _jspx_th_fmt_message_0 = (MessageTag) _jspx_tagPool_fmt_message_key_nobody.get(MessageTag.class);
// Records whether the tag went back to the pool. releaseTag reads the flag in finally, so a tag
// that threw, or that asked to skip the page, is released instead of reused.
boolean _jspx_th_fmt_message_0_reused = false;
try {
_jspx_th_fmt_message_0.setPageContext(_jspx_page_context);
// A null parent marks a top-level tag. This message is not nested inside another custom tag.
_jspx_th_fmt_message_0.setParent(null);
_jspx_th_fmt_message_0.setKey("adssp.mobile.common.loading.loading");
_jspx_th_fmt_message_0.doStartTag();
// fmt:message has no body, so only the end tag's verdict matters here.
if (_jspx_th_fmt_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
return true;
}
// Pooled only after a normal end, so the next call can reuse the same handler.
_jspx_tagPool_fmt_message_key_nobody.reuse(_jspx_th_fmt_message_0);
_jspx_th_fmt_message_0_reused = true;
} finally {
org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_fmt_message_0, _jsp_getInstanceManager(), _jspx_th_fmt_message_0_reused);
}
return false;
}

private boolean _jspx_meth_fmt_message_1(javax.servlet.jsp.PageContext _jspx_page_context)
    throws java.lang.Throwable {
PageContext pageContext = _jspx_page_context;
//  fmt:message
MessageTag _jspx_th_fmt_message_1 = (MessageTag) _jspx_tagPool_fmt_message_key_nobody.get(MessageTag.class);
boolean _jspx_th_fmt_message_1_reused = false;
try {
_jspx_th_fmt_message_1.setPageContext(_jspx_page_context);
_jspx_th_fmt_message_1.setParent(null);
_jspx_th_fmt_message_1.setKey("adssp.mobile.common.text.manage_engine_adssp");
_jspx_th_fmt_message_1.doStartTag();
if (_jspx_th_fmt_message_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
return true;
}
_jspx_tagPool_fmt_message_key_nobody.reuse(_jspx_th_fmt_message_1);
_jspx_th_fmt_message_1_reused = true;
} finally {
org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_fmt_message_1, _jsp_getInstanceManager(), _jspx_th_fmt_message_1_reused);
}
return false;
}

/**
 * Writes the loading label for the fixed overlay at the top of the body.
 */
private boolean _jspx_meth_fmt_message_2(javax.servlet.jsp.PageContext _jspx_page_context)
    throws java.lang.Throwable {
PageContext pageContext = _jspx_page_context;
//  fmt:message
MessageTag _jspx_th_fmt_message_2 = (MessageTag) _jspx_tagPool_fmt_message_key_nobody.get(MessageTag.class);
boolean _jspx_th_fmt_message_2_reused = false;
try {
_jspx_th_fmt_message_2.setPageContext(_jspx_page_context);
_jspx_th_fmt_message_2.setParent(null);
_jspx_th_fmt_message_2.setKey("adssp.mobile.common.loading.loading");
_jspx_th_fmt_message_2.doStartTag();
if (_jspx_th_fmt_message_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
return true;
}
_jspx_tagPool_fmt_message_key_nobody.reuse(_jspx_th_fmt_message_2);
_jspx_th_fmt_message_2_reused = true;
} finally {
org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_fmt_message_2, _jsp_getInstanceManager(), _jspx_th_fmt_message_2_reused);
}
return false;
}

/**
 * Writes the change-password label. It is called only when the permissions allow CHANGE_PASSWORD.
 */
private boolean _jspx_meth_fmt_message_3(javax.servlet.jsp.PageContext _jspx_page_context)
    throws java.lang.Throwable {
PageContext pageContext = _jspx_page_context;
//  fmt:message
MessageTag _jspx_th_fmt_message_3 = (MessageTag) _jspx_tagPool_fmt_message_key_nobody.get(MessageTag.class);
boolean _jspx_th_fmt_message_3_reused = false;
try {
_jspx_th_fmt_message_3.setPageContext(_jspx_page_context);
_jspx_th_fmt_message_3.setParent(null);
_jspx_th_fmt_message_3.setKey("adssp.mobile.change_password.page_title.change_password");
_jspx_th_fmt_message_3.doStartTag();
if (_jspx_th_fmt_message_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
return true;
}
_jspx_tagPool_fmt_message_key_nobody.reuse(_jspx_th_fmt_message_3);
_jspx_th_fmt_message_3_reused = true;
} finally {
org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_fmt_message_3, _jsp_getInstanceManager(), _jspx_th_fmt_message_3_reused);
}
return false;
}

private boolean _jspx_meth_fmt_message_4(javax.servlet.jsp.PageContext _jspx_page_context)
    throws java.lang.Throwable {
PageContext pageContext = _jspx_page_context;
//  fmt:message
MessageTag _jspx_th_fmt_message_4 = (MessageTag) _jspx_tagPool_fmt_message_key_nobody.get(MessageTag.class);
boolean _jspx_th_fmt_message_4_reused = false;
try {
_jspx_th_fmt_message_4.setPageContext(_jspx_page_context);
_jspx_th_fmt_message_4.setParent(null);
_jspx_th_fmt_message_4.setKey("adssp.mobile.enrollment.page_title.enrollment");
_jspx_th_fmt_message_4.doStartTag();
if (_jspx_th_fmt_message_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
return true;
}
_jspx_tagPool_fmt_message_key_nobody.reuse(_jspx_th_fmt_message_4);
_jspx_th_fmt_message_4_reused = true;
} finally {
org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_fmt_message_4, _jsp_getInstanceManager(), _jspx_th_fmt_message_4_reused);
}
return false;
}

/**
 * Writes the sign-out label, present in every logged-in menu.
 */
private boolean _jspx_meth_fmt_message_5(javax.servlet.jsp.PageContext _jspx_page_context)
    throws java.lang.Throwable {
PageContext pageContext = _jspx_page_context;
//  fmt:message
MessageTag _jspx_th_fmt_message_5 = (MessageTag) _jspx_tagPool_fmt_message_key_nobody.get(MessageTag.class);
boolean _jspx_th_fmt_message_5_reused = false;
try {
_jspx_th_fmt_message_5.setPageContext(_jspx_page_context);
_jspx_th_fmt_message_5.setParent(null);
_jspx_th_fmt_message_5.setKey("adssp.mobile.common.button.sign_out");
_jspx_th_fmt_message_5.doStartTag();
if (_jspx_th_fmt_message_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
return true;
}
_jspx_tagPool_fmt_message_key_nobody.reuse(_jspx_th_fmt_message_5);
_jspx_th_fmt_message_5_reused = true;
} finally {
org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_fmt_message_5, _jsp_getInstanceManager(), _jspx_th_fmt_message_5_reused);
}
return false;
}

/**
 * Writes the All Fields criterion label, the default search-by choice.
 */
private boolean _jspx_meth_fmt_message_6(javax.servlet.jsp.PageContext _jspx_page_context)
    throws java.lang.Throwable {
PageContext pageContext = _jspx_page_context;
//  fmt:message
MessageTag _jspx_th_fmt_message_6 = (MessageTag) _jspx_tagPool_fmt_message_key_nobody.get(MessageTag.class);
boolean _jspx_th_fmt_message_6_reused = false;
try {
_jspx_th_fmt_message_6.setPageContext(_jspx_page_context);
_jspx_th_fmt_message_6.setParent(null);
_jspx_th_fmt_message_6.setKey("adssp.mobile.common.text.emp_search_all_fields");
_jspx_th_fmt_message_6.doStartTag();
if (_jspx_th_fmt_message_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
return true;
}
_jspx_tagPool_fmt_message_key_nobody.reuse(_jspx_th_fmt_message_6);
_jspx_th_fmt_message_6_reused = true;
} finally {
org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_fmt_message_6, _jsp_getInstanceManager(), _jspx_th_fmt_message_6_reused);
}
return false;
}

/**
 * Writes the not-authorised message for visitors without search access.
 */
private boolean _jspx_meth_fmt_message_7(javax.servlet.jsp.PageContext _jspx_page_context)
    throws java.lang.Throwable {
PageContext pageContext = _jspx_page_context;
//  fmt:message
MessageTag _jspx_th_fmt_message_7 = (MessageTag) _jspx_tagPool_fmt_message_key_nobody.get(MessageTag.class);
boolean _jspx_th_fmt_message_7_reused = false;
try {
_jspx_th_fmt_message_7.setPageContext(_jspx_page_context);
_jspx_th_fmt_message_7.setParent(null);
_jspx_th_fmt_message_7.setKey("adssp.common.error.not_authorized");
_jspx_th_fmt_message_7.doStartTag();
if (_jspx_th_fmt_message_7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
return true;
}
_jspx_tagPool_fmt_message_key_nobody.reuse(_jspx_th_fmt_message_7);
_jspx_th_fmt_message_7_reused = true;
} finally {
org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_fmt_message_7, _jsp_getInstanceManager(), _jspx_th_fmt_message_7_reused);
}
return false;
}

/**
 * Writes the loading label for the overlay next to the results list.
 */
private boolean _jspx_meth_fmt_message_8(javax.servlet.jsp.PageContext _jspx_page_context)
    throws java.lang.Throwable {
PageContext pageContext = _jspx_page_context;
//  fmt:message
MessageTag _jspx_th_fmt_message_8 = (MessageTag) _jspx_tagPool_fmt_message_key_nobody.get(MessageTag.class);
boolean _jspx_th_fmt_message_8_reused = false;
try {
_jspx_th_fmt_message_8.setPageContext(_jspx_page_context);
_jspx_th_fmt_message_8.setParent(null);
_jspx_th_fmt_message_8.setKey("adssp.mobile.common.loading.loading");
_jspx_th_fmt_message_8.doStartTag();
if (_jspx_th_fmt_message_8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
return true;
}
_jspx_tagPool_fmt_message_key_nobody.reuse(_jspx_th_fmt_message_8);
_jspx_th_fmt_message_8_reused = true;
} finally {
org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_fmt_message_8, _jsp_getInstanceManager(), _jspx_th_fmt_message_8_reused);
}
return false;
}

/**
 * Writes the no-results text inside the hidden errorMsgDisp block.
 */
private boolean _jspx_meth_fmt_message_9(javax.servlet.jsp.PageContext _jspx_page_context)
    throws java.lang.Throwable {
PageContext pageContext = _jspx_page_context;
//  fmt:message
MessageTag _jspx_th_fmt_message_9 = (MessageTag) _jspx_tagPool_fmt_message_key_nobody.get(MessageTag.class);
boolean _jspx_th_fmt_message_9_reused = false;
try {
_jspx_th_fmt_message_9.setPageContext(_jspx_page_context);
_jspx_th_fmt_message_9.setParent(null);
_jspx_th_fmt_message_9.setKey("adssp.mobile.common.text.no_result_avail");
_jspx_th_fmt_message_9.doStartTag();
if (_jspx_th_fmt_message_9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
return true;
}
_jspx_tagPool_fmt_message_key_nobody.reuse(_jspx_th_fmt_message_9);
_jspx_th_fmt_message_9_reused = true;
} finally {
org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_fmt_message_9, _jsp_getInstanceManager(), _jspx_th_fmt_message_9_reused);
}
return false;
}

/**
 * Writes the end-of-search text shown after the last result.
 */
private boolean _jspx_meth_fmt_message_10(javax.servlet.jsp.PageContext _jspx_page_context)
    throws java.lang.Throwable {
PageContext pageContext = _jspx_page_context;
//  fmt:message
MessageTag _jspx_th_fmt_message_10 = (MessageTag) _jspx_tagPool_fmt_message_key_nobody.get(MessageTag.class);
boolean _jspx_th_fmt_message_10_reused = false;
try {
_jspx_th_fmt_message_10.setPageContext(_jspx_page_context);
_jspx_th_fmt_message_10.setParent(null);
_jspx_th_fmt_message_10.setKey("adssp.common.text.end_of_search");
_jspx_th_fmt_message_10.doStartTag();
if (_jspx_th_fmt_message_10.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
return true;
}
_jspx_tagPool_fmt_message_key_nobody.reuse(_jspx_th_fmt_message_10);
_jspx_th_fmt_message_10_reused = true;
} finally {
org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_fmt_message_10, _jsp_getInstanceManager(), _jspx_th_fmt_message_10_reused);
}
return false;
}

/**
 * Writes the Back label for the contact-details overlay.
 */
private boolean _jspx_meth_fmt_message_11(javax.servlet.jsp.PageContext _jspx_page_context)
    throws java.lang.Throwable {
PageContext pageContext = _jspx_page_context;
//  fmt:message
MessageTag _jspx_th_fmt_message_11 = (MessageTag) _jspx_tagPool_fmt_message_key_nobody.get(MessageTag.class);
boolean _jspx_th_fmt_message_11_reused = false;
try {
_jspx_th_fmt_message_11.setPageContext(_jspx_page_context);
_jspx_th_fmt_message_11.setParent(null);
_jspx_th_fmt_message_11.setKey("adssp.common.button.back");
_jspx_th_fmt_message_11.doStartTag();
if (_jspx_th_fmt_message_11.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
return true;
}
_jspx_tagPool_fmt_message_key_nobody.reuse(_jspx_th_fmt_message_11);
_jspx_th_fmt_message_11_reused = true;
} finally {
org.apache.jasper.runtime.JspRuntimeLibrary.releaseTag(_jspx_th_fmt_message_11, _jsp_getInstanceManager(), _jspx_th_fmt_message_11_reused);
}
return false;
}
}
