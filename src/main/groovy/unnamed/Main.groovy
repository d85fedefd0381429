/*
 * Turns command-line style arguments into the finished HTML of the edit page for a remote index.
 * render binds the arguments onto a RemoteIndex and validates it, then builds the smallest Grails
 * setup the page needs: codecs, an application context, a mock request bound to the thread with
 * its flash scope, and tag libraries. The order matters: the page renders first, into a sitemesh
 * page held as a request attribute. The layout renders second and reads that captured page back.
 * Only the layout's output is returned.
 */
package unnamed

import com.opensymphony.module.sitemesh.RequestConstants
import grails.core.DefaultGrailsApplication
import grails.core.GrailsApplication
import org.grails.encoder.impl.StandaloneCodecLookup
import org.grails.gsp.GroovyPageMetaInfo
import org.grails.gsp.GroovyPageTemplate
import org.grails.gsp.GroovyPagesMetaUtils
import org.grails.gsp.GroovyPagesTemplateEngine
import org.grails.plugins.web.taglib.RenderTagLib
import org.grails.plugins.web.taglib.SitemeshTagLib
import org.grails.web.pages.StandaloneTagLibraryLookup
import org.grails.web.servlet.mvc.GrailsWebRequest
import org.grails.web.sitemesh.GSPSitemeshPage
import org.grails.web.sitemesh.GrailsLayoutView
import org.springframework.beans.MutablePropertyValues
import org.springframework.context.support.GenericApplicationContext
import org.springframework.core.io.ClassPathResource
import org.springframework.mock.web.MockHttpServletRequest
import org.springframework.mock.web.MockHttpServletResponse
import org.springframework.mock.web.MockServletContext
import org.springframework.validation.DataBinder
import org.springframework.web.context.request.RequestContextHolder
import stubs.GTagLib
import unnamed.gsp_mimir_web_remoteIndexedit_gsp as EditPage

/**
 * Does the host application's part for the edit page: binds the arguments, given as request params
 * field=value (and flash.message=...), onto a RemoteIndex, validates it, renders the page with it
 * and prints the page decorated by the layout that it names.
 */
class Main {
    static void main(String[] args) {
        print render(args as List)
    }

    static String render(List<String> args) {
        Map params = args.collectEntries { it.split('=', 2) as List }
        // Taken out before binding, so the binder never treats it as a property; it is null when
        // no such argument was given.
        String message = params.remove('flash.message')
        RemoteIndex remoteIndex = new RemoteIndex()
        DataBinder binder = new DataBinder(remoteIndex, 'remoteIndex')
        // A value that cannot be converted, such as 'version=x', does not throw: it is recorded as
        // a binding error in the binder's result.
        binder.bind(new MutablePropertyValues(params))
        // The binder's result becomes the record's errors, so validate adds its rejections to the
        // binding errors and the page lists both kinds together.
        remoteIndex.errors = binder.bindingResult
        // The boolean result is ignored; the page learns about failures through
        // remoteIndex.errors.
        remoteIndex.validate()

        StandaloneCodecLookup codecLookup = new StandaloneCodecLookup()
        codecLookup.afterPropertiesSet()
        GenericApplicationContext context = new GenericApplicationContext()
        GrailsApplication application = new DefaultGrailsApplication()
        application.mainContext = context
        context.beanFactory.registerSingleton('codecLookup', codecLookup)
        context.beanFactory.registerSingleton(GrailsApplication.APPLICATION_ID, application)
        context.refresh()
        MockServletContext servletContext = new MockServletContext()
        MockHttpServletRequest request = new MockHttpServletRequest(servletContext)
        GrailsWebRequest webRequest = new GrailsWebRequest(request, new MockHttpServletResponse(), servletContext, context)
        // Tags and flash scope look up the current request through this thread-bound holder.
        RequestContextHolder.requestAttributes = webRequest
        webRequest.flashScope.message = message

        StandaloneTagLibraryLookup lookup = StandaloneTagLibraryLookup.newInstance()
        lookup.tagLibInstances = [new GTagLib(), new SitemeshTagLib(codecLookup: codecLookup), new RenderTagLib()]
        lookup.afterPropertiesSet()
        GroovyPageMetaInfo meta = new GroovyPageMetaInfo(EditPage)
        meta.grailsApplication = application
        meta.tagLibraryLookup = lookup
        meta.initialize()
        // Lets tag calls inside the compiled page resolve against the same lookup.
        GroovyPagesMetaUtils.registerMethodMissingForGSP(EditPage, lookup)

        GSPSitemeshPage page = new GSPSitemeshPage()
        // The page writes its captured head, body and meta values into this object, so the
        // writer's own output is thrown away.
        request.setAttribute(GrailsLayoutView.GSP_SITEMESH_PAGE, page)
        new GroovyPageTemplate(meta).make(remoteIndexInstance: remoteIndex).writeTo(new StringWriter())
        // Exposes the captured page to the layout's sitemesh tags; the capture slot is then
        // replaced so the layout does not write into the page.
        request.setAttribute(RequestConstants.PAGE, page)
        request.setAttribute(GrailsLayoutView.GSP_SITEMESH_PAGE, new GSPSitemeshPage(true))
        GroovyPagesTemplateEngine engine = new GroovyPagesTemplateEngine(tagLibraryLookup: lookup)
        engine.afterPropertiesSet()
        // A page whose layout meta value is 'main', for example, is decorated by
        // grails-app/views/layouts/main.gsp.
        String layout = "grails-app/views/layouts/${page.getProperty('meta.layout')}.gsp"
        engine.createTemplate(new ClassPathResource(layout)).make().writeTo(new StringWriter()).toString()
    }
}
