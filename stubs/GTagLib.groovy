/*
 * Stand-in for the Grails g: tags that the edit page calls, whose plugin is not served here:
 * only those tags, each doing its work from the attributes the page passes.
 */
package stubs

import grails.artefact.TagLibrary
import grails.gsp.TagLib
import org.springframework.validation.Errors
import org.springframework.web.util.HtmlUtils

@TagLib
class GTagLib implements TagLibrary {
    static namespace = 'g'
    static returnObjectForTags = ['fieldValue']

    /** Links to /controller/action, the default URL mapping. */
    Closure link = { Map attrs, body ->
        out << "<a href=\"/${attrs.remove('controller')}/${attrs.remove('action')}\"${attributes(attrs)}>" << body() << '</a>'
    }

    Closure form = { Map attrs, body ->
        out << "<form${attributes(attrs)}>" << body() << '</form>'
    }

    Closure checkBox = { Map attrs ->
        out << "<input type=\"checkbox\" name=\"${attrs.name}\" id=\"${attrs.name}\"${attrs.value ? ' checked="checked"' : ''}/>"
    }

    /** The button's value names the controller action it posts to. */
    Closure actionSubmit = { Map attrs ->
        out << "<input type=\"submit\" name=\"_action_${attrs.value}\"${attributes(attrs)}/>"
    }

    Closure hasErrors = { Map attrs, body ->
        Errors errors = attrs.bean?.errors
        if (attrs.field ? errors?.hasFieldErrors(attrs.field) : errors?.hasErrors()) {
            out << body()
        }
    }

    Closure renderErrors = { Map attrs ->
        out << '<ul>'
        attrs.bean?.errors?.allErrors?.each { out << "<li>${HtmlUtils.htmlEscape(it.defaultMessage)}</li>" }
        out << '</ul>'
    }

    /** The rejected value of a field in error, else the property's value. */
    Closure fieldValue = { Map attrs ->
        Errors errors = attrs.bean?.errors
        errors?.hasFieldErrors(attrs.field) ? errors.getFieldError(attrs.field).rejectedValue : attrs.bean?."${attrs.field}"
    }

    Closure set = { Map attrs ->
        pageScope."${attrs.var}" = attrs.value
    }

    private static String attributes(Map attrs) {
        attrs.collect { name, value -> " $name=\"${HtmlUtils.htmlEscape(value as String)}\"" }.join('')
    }
}
