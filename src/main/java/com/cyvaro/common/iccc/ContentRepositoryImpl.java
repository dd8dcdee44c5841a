/*
 * Serves assessment content by id from a lazily loaded, cached set of Content objects. Every query
 * goes through loadContents, which builds the set once with IcccContentLoader and reuses it until
 * flush clears it; the next query then reloads. Single lookups scan the contents in iteration
 * order and return the first match or null. Aggregate queries flatten each content's goals or goal
 * modules into one set.
 */
package com.cyvaro.common.iccc;

import com.google.common.base.Function;
import com.google.common.collect.FluentIterable;
import com.mckesson.mcca.iccc.ContentRepository;
import com.mckesson.mcca.iccc.impl.Aggregator;
import com.mckesson.mcca.iccc.model.CareProblem;
import com.mckesson.mcca.iccc.model.Content;
import com.mckesson.mcca.iccc.model.Goal;
import com.mckesson.mcca.iccc.model.ItemInfo;
import com.mckesson.mcca.iccc.model.Module;
import com.mckesson.mcca.iccc.model.Note;
import com.mckesson.mcca.iccc.model.Question;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ContentRepositoryImpl implements ContentRepository
{
    protected final Logger log = LoggerFactory.getLogger(getClass());

    public static final String ICCC_SUBPATH = "iccc/";

    public static final String MEDICATION_LIST_SUBPATH = "medicationlist/";

    public static final String ICCC_XML_SUBPATH = "xml/";

    /**
     * Cached contents; null means not loaded yet or flushed since the last load.
     */
    private Set<Content> contents = null;

    /**
     * Get a Content for a given rootModule id.
     * 
     * @param uid id
     * @return content
     */
    public final Content getContent(String uid)
    {
        // StringUtils.equals treats two nulls as equal, so a null uid matches a content whose root
        // module uid is also null.
        for (Content content : loadContents())
        {
            if (StringUtils.equals(uid, content.getRootModuleUid()))
            {
                return content;
            }
        }
        return null;
    }

    /**
     * Get a module for a given content id and module id.
     * 
     * @param contentUid content id
     * @param uid module id
     * @return module
     */
    public final Module getModule(String contentUid, String uid)
    {
        Content content = getContent(contentUid);
        if (content != null)
        {
            Module module = content.getModule(uid);
            if (module != null)
            {
                return module;
            }
        }

        return null;
    }

    /**
     * Get a map of rootModule ids to root names.
     * 
     * @return map of rootModule ids to root names
     */
    @Override
    public final Map<String, String> getContents()
    {
        // Keyed by root module uid, so a content without a root module is skipped. If two contents
        // share a uid, the name from the one iterated last wins.
        Map<String, String> contents = new HashMap<>();
        for (Content content : loadContents())
        {
            Module rootModule = content.getRootModule();
            if (rootModule != null)
            {
                contents.put(rootModule.getUid(), rootModule.getRootName());
            }
        }

        // A new map is built on each call and handed out read-only.
        return Collections.unmodifiableMap(contents);
    }

    public Goal findGoal(String uid)
    {
        // Returns the goal from the first content that has it; if several contents hold the same
        // uid, set iteration order decides which one is returned.
        for (Content content : loadContents())
        {
            Goal goal = content.findGoal(uid);
            if (goal != null)
            {
                return goal;
            }
        }

        return null;
    }

    public CareProblem findCareProblem(String uid)
    {
        for (Content content : loadContents())
        {
            CareProblem cp = content.findCareProblem(uid);
            if (cp != null)
            {
                return cp;
            }
        }

        return null;
    }

    public Set<Goal> getGoals()
    {
        // Concatenates every content's goals; Guava's toSet gives an immutable set with duplicates
        // removed by equals.
        return FluentIterable.from(loadContents()).transformAndConcat(new Function<Content, Iterable<Goal>>()
        {
            @SuppressWarnings("unchecked")
            @Override
            public Iterable<Goal> apply(Content input)
            {
                return input.getGoals();
            }
        }).toSet();
    }

    public Note findEducationComponent(String uid)
    {
        for (Content content : loadContents())
        {
            Note edComp = content.findEducationComponent(uid);
            if (edComp != null)
            {
                return edComp;
            }
        }

        return null;
    }

    public void flush()
    {
        // The next lookup reloads all contents through the loader.
        contents = null;
    }

    public Question findQuestion(String contentUid, String uid)
    {
        Content content = getContent(contentUid);
        if (content != null)
        {
            // Every question in that content matching uid is passed to Aggregator.aggregate, whose
            // single result is returned; an unknown content uid gives null.
            return new Aggregator().aggregate(content.findQuestions(uid));
        }

        return null;
    }

    private Set<Content> loadContents()
    {
        if (contents == null)
        {
            // Loads only on first need or after flush; later calls reuse the same set.
            contents = new IcccContentLoader().loadContents();
        }

        return contents;
    }

    public Set<ItemInfo> findGoalModules(final String goalUid)
    {
        // Gathers, from all contents, the items findGoalModules returns for this goal uid into one
        // immutable set without duplicates.
        return FluentIterable.from(loadContents()).transformAndConcat(new Function<Content, Iterable<ItemInfo>>()
        {
            @SuppressWarnings("unchecked")
            @Override
            public Iterable<ItemInfo> apply(Content input)
            {
                return input.findGoalModules(goalUid);
            }
        }).toSet();
    }
}
