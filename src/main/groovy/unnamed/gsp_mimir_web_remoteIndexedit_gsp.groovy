/*
 * Renders the HTML edit form for one remote index record, wrapped in the "mimir" Sitemesh layout.
 * run() writes fixed HTML chunks in order and interleaves them with tag calls and escaped
 * expressions read from the page's remoteIndexInstance and from flash. The head is captured first,
 * with its meta tags and title. The body follows: a home link, an optional flash message,
 * validation errors, and a table of fields whose rows alternate CSS classes through the page
 * variable i. The form posts back through Update and Delete buttons, and init() supplies the tag
 * map.
 */
package unnamed

import org.grails.gsp.GroovyPage

class gsp_mimir_web_remoteIndexedit_gsp extends GroovyPage {
    public static final Map JSP_TAGS = new HashMap()

    public static final String CONTENT_TYPE="text/html;charset=UTF-8"
    public static final long LAST_MODIFIED=1701820079141L
    /**
     * Values printed to expressionOut, such as the flash message, id, version and field values,
     * pass through the html codec and are escaped. Static parts and tag output are written without
     * encoding.
     */
    public static final String EXPRESSION_CODEC="html"
    public static final String STATIC_CODEC="none"
    public static final String OUT_CODEC="none"
    public static final String TAGLIB_CODEC="none"

    String getGroovyPageFileName() { "/WEB-INF/grails-app/views/remoteIndex/edit.gsp" }
    public Object run() {
        Writer expressionOut = getExpressionOut()
        registerSitemeshPreprocessMode()
        printHtmlPart(0)
        createTagBody(1, {->
            printHtmlPart(1)
            // The numbers passed to invokeTag are the source line and the body closure index, and
            // -1 means the tag has no body.
            invokeTag('captureMeta','sitemesh',4,['gsp_sm_xmlClosingForEmptyTag':("/"),'http-equiv':("Content-Type"),'content':("text/html; charset=UTF-8")],-1)
            printHtmlPart(1)
            // This meta tag selects the "mimir" layout, which receives the captured head and body.
            invokeTag('captureMeta','sitemesh',5,['gsp_sm_xmlClosingForEmptyTag':("/"),'name':("layout"),'content':("mimir")],-1)
            printHtmlPart(1)
            createTagBody(2, {->
                createClosureForHtmlPart(2, 3)
                invokeTag('captureTitle','sitemesh',6,[:],3)
            })
            invokeTag('wrapTitleTag','sitemesh',6,[:],2)
            printHtmlPart(1)
        })
        invokeTag('captureHead','sitemesh',7,[:],1)
        printHtmlPart(1)
        createTagBody(1, {->
            printHtmlPart(3)
            createClosureForHtmlPart(4, 2)
            invokeTag('link','g',11,['class':("home"),'controller':("mimirStaticPages"),'action':("admin")],2)
            printHtmlPart(5)
            // By Groovy truth, the message block is skipped when flash.message is null or an empty
            // string.
            if (flash.message) {
                printHtmlPart(6)
                expressionOut.print(flash.message)
                printHtmlPart(7)
            }
            printHtmlPart(8)
            createTagBody(2, {->
                printHtmlPart(9)
                invokeTag('renderErrors','g',22,['bean':(remoteIndexInstance),'as':("list")],-1)
                printHtmlPart(10)
            })
            // hasErrors renders its body, the error list, only when the bean holds validation
            // errors.
            invokeTag('hasErrors','g',23,['bean':(remoteIndexInstance)],2)
            printHtmlPart(8)
            createTagBody(2, {->
                printHtmlPart(11)
                // Safe navigation yields null instead of throwing when no remoteIndexInstance is
                // in the model.
                expressionOut.print(remoteIndexInstance?.id)
                printHtmlPart(12)
                expressionOut.print(remoteIndexInstance?.version)
                printHtmlPart(13)
                // page variable i alternates the even/odd row classes
                invokeTag('set','g',31,['var':("i"),'value':(0)],-1)
                printHtmlPart(14)
                // i starts at 0, so ++i gives 1 here, and 1 % 2 is truthy. The first row therefore
                // gets 'even', the next 'odd', and so on.
                expressionOut.print(++i % 2 ? 'even' : 'odd')
                printHtmlPart(15)
                expressionOut.print(hasErrors(bean: remoteIndexInstance, field: 'indexId', 'errors'))
                printHtmlPart(16)
                expressionOut.print(fieldValue(bean: remoteIndexInstance, field: 'indexId'))
                printHtmlPart(17)
                expressionOut.print(++i % 2 ? 'even' : 'odd')
                printHtmlPart(18)
                expressionOut.print(hasErrors(bean: remoteIndexInstance, field: 'name', 'errors'))
                printHtmlPart(19)
                expressionOut.print(fieldValue(bean: remoteIndexInstance, field: 'name'))
                printHtmlPart(20)
                expressionOut.print(++i % 2 ? 'even' : 'odd')
                printHtmlPart(21)
                expressionOut.print(hasErrors(bean: remoteIndexInstance, field: 'state', 'errors'))
                printHtmlPart(22)
                expressionOut.print(fieldValue(bean: remoteIndexInstance, field: 'state'))
                printHtmlPart(23)
                expressionOut.print(++i % 2 ? 'even' : 'odd')
                printHtmlPart(24)
                // Two increments in a row: the class at the previous expression uses i=4 ('odd'),
                // and this one uses i=5 ('even').
                expressionOut.print(++i % 2 ? 'even' : 'odd')
                printHtmlPart(25)
                expressionOut.print(hasErrors(bean: remoteIndexInstance, field: 'remoteUrl', 'errors'))
                printHtmlPart(26)
                expressionOut.print(fieldValue(bean: remoteIndexInstance, field: 'remoteUrl'))
                printHtmlPart(27)
                // Without ++, the previous value is reused. i stays 5, so this row repeats 'even'
                // and matches the remoteUrl row above it.
                expressionOut.print(i % 2 ? 'even' : 'odd')
                printHtmlPart(28)
                expressionOut.print(++i % 2 ? 'even' : 'odd')
                printHtmlPart(29)
                expressionOut.print(hasErrors(bean: remoteIndexInstance, field: 'remoteUsername', 'errors'))
                printHtmlPart(30)
                expressionOut.print(fieldValue(bean: remoteIndexInstance, field: 'remoteUsername'))
                printHtmlPart(27)
                // As with the remoteUrl row, i is read without incrementing, so this row shares
                // the class of the row above (i=6, 'odd'). For the password row, i=7 gives 'even'.
                expressionOut.print(i % 2 ? 'even' : 'odd')
                printHtmlPart(31)
                expressionOut.print(++i % 2 ? 'even' : 'odd')
                printHtmlPart(32)
                expressionOut.print(hasErrors(bean: remoteIndexInstance, field: 'remotePassword', 'errors'))
                printHtmlPart(33)
                expressionOut.print(fieldValue(bean: remoteIndexInstance, field: 'remotePassword'))
                printHtmlPart(27)
                expressionOut.print(i % 2 ? 'even' : 'odd')
                printHtmlPart(34)
                expressionOut.print(++i % 2 ? 'even' : 'odd')
                printHtmlPart(35)
                // The checkbox takes its value straight from the instance property rather than
                // going through fieldValue.
                invokeTag('checkBox','g',109,['name':("uriIsExternalLink"),'value':(remoteIndexInstance.uriIsExternalLink)],-1)
                printHtmlPart(36)
                expressionOut.print(++i % 2 ? 'even' : 'odd')
                printHtmlPart(37)
                expressionOut.print(hasErrors(bean: remoteIndexInstance, field: 'css', 'errors'))
                printHtmlPart(38)
                expressionOut.print(fieldValue(bean: remoteIndexInstance, field: 'css'))
                printHtmlPart(39)
                // The form has no action, so Grails picks the controller action from each button's
                // value, and Update and Delete reach separate actions.
                invokeTag('actionSubmit','g',126,['class':("save"),'value':("Update")],-1)
                printHtmlPart(40)
                // If the user cancels the confirm dialog, onclick returns false and the form is
                // not submitted.
                invokeTag('actionSubmit','g',128,['class':("delete"),'onclick':("return confirm('Are you sure?');"),'value':("Delete")],-1)
                printHtmlPart(41)
            })
            invokeTag('form','g',129,['method':("post")],2)
            printHtmlPart(10)
        })
        // captureBody hands the whole body markup to the layout, and the last html part then
        // closes the document.
        invokeTag('captureBody','sitemesh',130,[:],1)
        printHtmlPart(42)
    }
    @Override
    protected void init() {
        // JSP_TAGS is static, so every instance of this page shares the same map.
        this.jspTags = JSP_TAGS
    }
}
