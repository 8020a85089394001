// Stands in for the app's REST API server: catalogue endpoints (interests, home items, quick start,
// categories, programs, meditations, tools, scenes, badges, how-to videos, country codes, community) and
// per-user content state (favourites and their order, progress and completions, ratings, surveys, journals).
package co.prirovex.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import co.prirovex.stub.server.ApiServer.ApiError;
import co.prirovex.stub.server.ApiServer.Handler;
import co.prirovex.stub.server.ApiServer.Req;
import co.prirovex.stub.server.Store.Fav;
import co.prirovex.stub.server.Store.User;

import static co.prirovex.stub.server.AccountApi.invalid;
import static co.prirovex.stub.server.ApiServer.message;
import static co.prirovex.stub.server.ApiServer.o;
import static co.prirovex.stub.server.Store.b;
import static co.prirovex.stub.server.Store.d;
import static co.prirovex.stub.server.Store.s;

final class ContentApi {

    /** Entity type as the app names it -> seed collection. */
    private static final String[][] TYPES = {{"program", "programs"}, {"meditation", "meditations"}, {"tool", "tools"}};

    private ContentApi() {
    }

    static void register(final ApiServer server) {
        final Store st = server.store;

        // ------------------------------------------------------------ open catalogue

        server.route("GET", "interest/listing", true, r -> {
            List<JsonObject> interests = new ArrayList<JsonObject>();
            List<JsonObject> meditationInterests = new ArrayList<JsonObject>();
            for (JsonObject i : st.all("interests")) {
                JsonObject item = o("__v", 0, "_id", s(i, "id"), "createdAt", st.startedAt, "description", s(i, "description"),
                        "id", s(i, "id"), "image", st.url(s(i, "image")), "imageFullUrl", st.url(s(i, "image")),
                        "sequence", (int) d(i, "sequence"), "status", "active", "subtitle", s(i, "subtitle"),
                        "title", s(i, "title"), "updatedAt", st.startedAt,
                        "isSelected", r.user != null && s(i, "id").equals(r.user.interest));
                interests.add(item);
                if (!meditationsOfInterest(st, s(i, "id")).isEmpty()) meditationInterests.add(item);
            }
            return o("result", o("interests", interests, "meditationInterests", meditationInterests,
                    "selectedInterest", r.user == null ? null : r.user.interest));
        });

        server.route("GET", "general/country-code", true, r -> o("result", o("CountryCode", st.seed.get("countryCodes"))));

        server.route("GET", "general/about", true, r -> {
            List<JsonObject> out = new ArrayList<JsonObject>();
            for (JsonObject a : st.all("about")) out.add(o("_id", s(a, "id"), "title", s(a, "title"), "description", s(a, "description")));
            return o("result", out);
        });

        // ------------------------------------------------------------ home, interest, quick start

        server.route("GET", "general/home-items", false, r -> {
            User u = r.user;
            JsonObject interest = st.find("interests", u.interest);
            return o("result", o("quickStart", quickStart(st, u), "sosOfThe", sosOfTheDay(st),
                    "myActivities", activities(st, u), "popup", null,
                    "interestProgram", u.interestProgram, "interestActiveMeditation", u.interestMeditation,
                    "subscriptionDetails", st.subscriptionDetails(u),
                    "interest", interest == null ? null : o("title", s(interest, "title"), "id", s(interest, "id"),
                            "description", s(interest, "description"), "subtitle", s(interest, "subtitle"),
                            "imageFullUrl", st.url(s(interest, "image"))),
                    "interestActiveType", u.interestActiveType));
        });

        server.route("GET", "interest/programs", false, r -> {
            List<JsonObject> out = new ArrayList<JsonObject>();
            for (JsonObject p : programsOfInterest(st, r.user.interest)) out.add(homeItem(st, p));
            return o("result", out);
        });

        server.route("GET", "interest/meditations", false, r -> {
            List<JsonObject> out = new ArrayList<JsonObject>();
            for (JsonObject m : meditationsOfInterest(st, r.user.interest)) out.add(meditation(st, r.user, m));
            return o("result", out);
        });

        server.route("POST", "interest/program/{programId}/set-active", false, r -> {
            JsonObject p = st.need("programs", r.path("programId"), "Program");
            r.user.interestActiveType = "program";
            r.user.interestProgram = s(p, "id");
            return message(s(p, "name") + " is now your active program");
        });

        server.route("POST", "interest/meditation/{meditationId}/set-active", false, r -> {
            JsonObject m = st.need("meditations", r.path("meditationId"), "Meditation");
            r.user.interestActiveType = "meditation";
            r.user.interestMeditation = s(m, "id");
            return message(s(m, "name") + " is now your active meditation");
        });

        server.route("GET", "category/quick-start-contents", false, r -> o("result", quickStart(st, r.user)));

        server.route("GET", "general/quick-start", false, r -> o("result", o("quickStart", quickStart(st, r.user))));

        server.route("GET", "quick-start/programs", false, r -> {
            List<JsonObject> out = new ArrayList<JsonObject>();
            for (JsonObject p : st.all("programs")) if (b(p, "quickStart")) out.add(homeItem(st, p));
            return o("result", o("programs", out));
        });

        server.route("POST", "quick-start/change-active-program", false, r -> {
            JsonObject p = st.need("programs", r.need("program", "Please choose a program"), "Program");
            if (!b(p, "quickStart")) throw invalid(s(p, "name") + " is not a quick start program");
            r.user.quickStartProgram = s(p, "id");
            return message(s(p, "name") + " is now your quick start program");
        });

        // ------------------------------------------------------------ categories and programs

        server.route("GET", "category/listing", false, r -> {
            List<String> moods = r.queryAll("moods[]");
            List<JsonObject> moodItems = new ArrayList<JsonObject>();
            for (JsonObject m : st.all("moods")) {
                moodItems.add(o("id", s(m, "id"), "title", s(m, "title"), "selected", moods.contains(s(m, "id"))));
            }
            List<JsonObject> categories = new ArrayList<JsonObject>();
            List<JsonObject> all = st.all("categories");
            for (JsonObject c : all) {
                boolean match = moods.isEmpty();
                for (JsonElement m : c.getAsJsonArray("moods")) match |= moods.contains(m.getAsString());
                if (!match) continue;
                categories.add(o("sequence", (int) d(c, "sequence"), "image", st.url(s(c, "image")),
                        "description", s(c, "description"), "id", s(c, "id"), "title", s(c, "title"),
                        "type", s(c, "type"), "isFree", b(c, "isFree")));
            }
            return o("result", o("recordsFiltered", categories.size(), "moods", moodItems,
                    "isMySubscriptionActive", st.paid(r.user), "categories", categories,
                    "recordsTotal", all.size(), "sosOfThe", sosOfTheDay(st)));
        });

        Handler programList = r -> {
            String id = r.path("category") != null ? r.path("category") : r.need("category", "Please choose a category");
            JsonObject c = st.need("categories", id, "Category");
            List<JsonObject> programs = new ArrayList<JsonObject>();
            for (JsonObject p : st.all("programs")) if (id.equals(s(p, "category"))) programs.add(item(st, "program", p, programs.size() + 1));
            return o("result", o("recordsFiltered", programs.size(), "programs", programs, "category", categoryData(st, c),
                    "recordsTotal", st.all("programs").size(), "isActiveCustomPackage", false));
        };
        server.route("GET", "program/{category}/listing", false, programList);
        server.route("GET", "program/listing", false, programList);

        server.route("GET", "program/{id}/details", false, r -> o("result", programDetails(st, r.user, st.need("programs", r.path("id"), "Program"))));

        server.route("GET", "general/program/listing", false, r -> {
            List<JsonObject> out = new ArrayList<JsonObject>();
            for (JsonObject p : st.all("programs")) {
                out.add(o("_id", s(p, "id"), "name", s(p, "name"), "imageFullUrl", st.url(s(p, "image")),
                        "description", s(p, "description"), "isFree", b(p, "isFree"), "send_bird_channel_url", channel("program", p)));
            }
            return o("result", out);
        });

        // ------------------------------------------------------------ meditations

        server.route("GET", "meditation/listing", false, r -> {
            String category = AccountApi.blankToNull(r.str("category"));
            if (category != null && !"all".equalsIgnoreCase(category)) st.need("meditationCategories", category, "Category");
            List<JsonObject> categories = new ArrayList<JsonObject>();
            for (JsonObject c : st.all("meditationCategories")) {
                categories.add(o("id", s(c, "id"), "image", st.url(s(c, "image")), "name", s(c, "name"), "_id", s(c, "id"),
                        "imageFullUrl", st.url(s(c, "image")), "description", s(c, "description")));
            }
            List<JsonObject> meditations = new ArrayList<JsonObject>();
            List<JsonObject> all = st.all("meditations");
            for (JsonObject m : all) {
                if (category == null || "all".equalsIgnoreCase(category) || category.equals(s(m, "category"))) {
                    meditations.add(meditation(st, r.user, m));
                }
            }
            return o("result", o("recordsTotal", String.valueOf(all.size()), "recordsFiltered", String.valueOf(meditations.size()),
                    "categories", categories, "meditations", meditations, "isActiveCustomPackage", false));
        });

        server.route("GET", "meditation/{id}/details", false, r -> o("result", meditation(st, r.user, st.need("meditations", r.path("id"), "Meditation"))));

        server.route("GET", "general/meditation/listing", false, r -> {
            List<JsonObject> out = new ArrayList<JsonObject>();
            for (JsonObject m : st.all("meditations")) {
                out.add(o("_id", s(m, "id"), "name", s(m, "name"), "imageFullUrl", st.url(s(m, "image")),
                        "isFree", b(m, "isFree"), "send_bird_channel_url", channel("meditation", m)));
            }
            return o("result", out);
        });

        // ------------------------------------------------------------ tools

        server.route("GET", "tool/categories", false, r -> {
            List<JsonObject> out = new ArrayList<JsonObject>();
            for (JsonObject c : st.all("toolCategories")) {
                List<JsonObject> tools = toolsOf(st, s(c, "id"));
                boolean anyFree = false;
                for (JsonObject t : tools) anyFree |= b(t, "isFree");
                out.add(o("id", s(c, "id"), "name", s(c, "name"),
                        "imageFullUrl", tools.isEmpty() ? null : st.url(s(tools.get(0), "image")),
                        "description", tools.size() + (tools.size() == 1 ? " tool" : " tools"), "isFree", anyFree,
                        "isInActiveCustomPackage", false, "isActiveCustomPackage", false, "status", "active"));
            }
            return o("result", out);
        });

        server.route("GET", "tool/listing", false, r -> {
            String category = r.str("category");
            if (category == null) {
                // getTools(): every category with its tools.
                List<JsonObject> out = new ArrayList<JsonObject>();
                for (JsonObject c : st.all("toolCategories")) {
                    out.add(o("toolCategory", o("id", s(c, "id"), "name", s(c, "name")), "tools", toolItems(st, toolsOf(st, s(c, "id")))));
                }
                return o("result", out);
            }
            JsonObject c = st.need("toolCategories", category, "Tool category");
            return o("result", o("toolCategoryId", s(c, "id"), "toolCategoryName", s(c, "name"),
                    "tools", toolItems(st, toolsOf(st, category))));
        });

        server.route("GET", "tool/{id}/details", false, r -> o("result", toolDetails(st, r.user, st.need("tools", r.path("id"), "Tool"))));

        server.route("GET", "general/tool/listing", false, r -> {
            List<JsonObject> out = new ArrayList<JsonObject>();
            for (JsonObject t : st.all("tools")) {
                out.add(o("_id", s(t, "id"), "name", s(t, "name"), "description", s(t, "description"),
                        "imageFullUrl", st.url(s(t, "image")), "content", s(t, "content"), "send_bird_channel_url", channel("tool", t)));
            }
            return o("result", out);
        });

        // ------------------------------------------------------------ scenes, badges, videos

        server.route("POST", "scenes", false, r -> {
            List<JsonObject> out = new ArrayList<JsonObject>();
            for (JsonObject sc : st.all("scenes")) {
                out.add(o("image", st.url(s(sc, "image")), "id", s(sc, "id"), "video", st.url(s(sc, "video")),
                        "title", s(sc, "title"), "type", s(sc, "type"), "thumbnail", st.url(s(sc, "thumbnail"))));
            }
            return o("result", out);
        });

        server.route("GET", "badge/listing", false, r -> {
            List<JsonObject> out = new ArrayList<JsonObject>();
            for (JsonObject bd : st.all("badges")) {
                out.add(o("image", st.url(s(bd, "image")), "id", s(bd, "id"), "title", s(bd, "title"),
                        "description", s(bd, "description"), "isMeEarned", st.hasBadge(r.user, s(bd, "id"))));
            }
            return o("result", out);
        });

        server.route("GET", "video-tutorial", false, r -> {
            List<JsonObject> out = new ArrayList<JsonObject>();
            for (JsonObject v : st.all("howToVideos")) {
                out.add(o("id", s(v, "id"), "title", s(v, "title"), "duration", s(v, "duration"), "sequence", s(v, "sequence"),
                        "video", st.url(s(v, "video")), "thumbnail", st.url(s(v, "thumbnail"))));
            }
            return o("result", out);
        });

        // ------------------------------------------------------------ favourites

        server.route("GET", "favorite/listing", false, r -> {
            List<Fav> favs = new ArrayList<Fav>(r.user.favourites);
            Collections.sort(favs, (a, b) -> a.sequence - b.sequence);
            JsonObject result = o("programs", new JsonArray(), "meditations", new JsonArray(), "tools", new JsonArray());
            for (Fav f : favs) {
                JsonObject e = st.find(collection(f.type), f.entity);
                JsonObject details = o("id", s(e, "id"), "name", s(e, "name"), "description", s(e, "description"),
                        "imageFullUrl", st.url(s(e, "image")), "isFree", b(e, "isFree"));
                result.getAsJsonArray(collection(f.type)).add(o("id", f.id, "type", f.type,
                        "sequence", String.valueOf(f.sequence), f.type, details, "isFree", b(e, "isFree")));
            }
            return o("result", result);
        });

        server.route("POST", "favorite/create", false, r -> {
            String[] ref = entity(st, r);
            Boolean mark = r.bool("markAsFavorite");
            Fav existing = favourite(r.user, ref[0], ref[1]);
            if (mark == null || mark) {
                if (existing != null) return message("Already in your favourites");
                Fav f = new Fav();
                f.id = st.newId();
                f.type = ref[0];
                f.entity = ref[1];
                for (Fav other : r.user.favourites) f.sequence = Math.max(f.sequence, other.sequence);
                f.sequence++;
                r.user.favourites.add(f);
                return message("Added to your favourites");
            }
            if (existing == null) throw new ApiError(404, "NotFoundException", "This item is not in your favourites");
            r.user.favourites.remove(existing);
            return message("Removed from your favourites");
        });

        server.route("POST", "favorite/update", false, r -> {
            JsonElement list = r.el("favorites");
            if (list == null || !list.isJsonArray()) throw invalid("favorites is missing");
            Map<Fav, Integer> order = new java.util.LinkedHashMap<Fav, Integer>();
            for (JsonElement e : list.getAsJsonArray()) {
                String id = s(e.getAsJsonObject(), "id");
                Fav found = null;
                for (Fav f : r.user.favourites) if (f.id.equals(id) || f.entity.equals(id)) found = f;
                if (found == null) throw new ApiError(404, "NotFoundException", "Favourite " + id + " not found");
                order.put(found, (int) d(e.getAsJsonObject(), "sequence"));
            }
            for (Map.Entry<Fav, Integer> e : order.entrySet()) e.getKey().sequence = e.getValue();
            return message("Favourites reordered");
        });

        // ------------------------------------------------------------ progress, completion, ratings, surveys

        server.route("POST", "track-progress/create", false, r -> {
            JsonObject p = st.need("programs", r.need("program", "Please choose a program"), "Program");
            Integer dayNumber = r.integer("day");
            JsonObject day = dayOf(p, dayNumber == null ? -1 : dayNumber);
            if (day == null) throw invalid("Program " + s(p, "name") + " has no day " + dayNumber);
            JsonObject med = st.find("meditations", s(day, "meditation"));
            double audioLength = d(day, "audioDuration");
            double medLength = med == null ? 0 : d(med, "audioDuration");
            Map<Integer, double[]> days = r.user.progress.get(s(p, "id"));
            if (days == null) r.user.progress.put(s(p, "id"), days = new TreeMap<Integer, double[]>());
            double[] done = days.get(dayNumber);
            if (done == null) days.put(dayNumber, done = new double[2]);
            done[0] = Math.max(done[0], amount(r.el("programAudioCompleted"), r.str("programAudioCompleted"), audioLength));
            done[1] = Math.max(done[1], amount(r.el("programMeditationCompleted"), r.str("programMeditationCompleted"), medLength));
            st.activity(r.user, "program", s(p, "id"));
            if (isComplete(r.user, p) && r.user.completedPrograms.add(s(p, "id"))) {
                st.award(r.user, "program");
                st.notify(r.user, "program", "Program completed", "You completed " + s(p, "name") + ". Well done!");
            }
            return message("Progress saved");
        });

        server.route("POST", "general/entities/mark-as-completed", false, r -> {
            String[] ref = entity(st, r);
            st.activity(r.user, ref[0], ref[1]);
            if (!ref[0].equals("program") || r.user.completedPrograms.add(ref[1])) st.award(r.user, ref[0]);
            return message("Marked as completed");
        });

        server.route("POST", "general/entities/get-by-ids", false, r -> {
            JsonObject result = o("programs", new JsonArray(), "meditations", new JsonArray());
            for (String coll : new String[]{"programs", "meditations"}) {
                JsonElement ids = r.el(coll);
                if (ids == null || !ids.isJsonArray()) continue;
                for (JsonElement id : ids.getAsJsonArray()) {
                    JsonObject e = st.find(coll, id.getAsString());
                    if (e == null) continue;
                    result.getAsJsonArray(coll).add(o("description", s(e, "description"), "id", s(e, "id"),
                            "imageFullUrl", st.url(s(e, "image")), "name", s(e, "name"), "type", coll.substring(0, coll.length() - 1)));
                }
            }
            return o("result", result);
        });

        server.route("POST", "rating/create", false, r -> {
            String[] ref = entity(st, r);
            Integer rating = r.integer("rating");
            if (rating == null || rating < 1 || rating > 5) throw invalid("Please give a rating from 1 to 5");
            r.user.ratings.put(ref[0] + ":" + ref[1], rating);
            return message("Thank you for your rating");
        });

        server.route("POST", "survey/create", false, r -> {
            String[] ref = entity(st, r);
            String survey = r.need("survey", "The survey is missing");
            JsonObject surveys = st.seed.getAsJsonObject("surveys");
            if (!survey.equals(s(surveys.getAsJsonObject("start"), "id")) && !survey.equals(s(surveys.getAsJsonObject("end"), "id"))) {
                throw new ApiError(404, "NotFoundException", "Survey not found");
            }
            Integer rating = r.integer("rating");
            if (rating == null || rating < 0 || rating > 10) throw invalid("Please give a rating from 0 to 10");
            String comment = r.str("comment", "").trim();
            r.user.surveys.add(o("_id", st.newId(), "type", ref[0], "entity", ref[1], "survey", survey,
                    "rating", rating, "comment", comment, "createdAt", Store.now()));
            List<JsonObject> earned = st.award(r.user, "survey");
            JsonObject badge = earned.isEmpty() ? null : earned.get(0);
            return o("result", o("message", "Thank you for your feedback",
                    "assignedBadge", badge == null ? null : o("title", s(badge, "title"), "entityType", s(badge, "entityType"),
                            "image", st.url(s(badge, "image")), "description", s(badge, "description"), "isNewBadge", true)));
        });

        // ------------------------------------------------------------ journals

        server.route("GET", "journal/journal-templates", false, r -> {
            List<JsonObject> out = new ArrayList<JsonObject>();
            for (JsonObject t : st.all("journalTemplates")) {
                out.add(o("id", s(t, "id"), "name", s(t, "name"), "questions", t.get("questions"),
                        "description", s(t, "description"), "imageUrl", st.url(s(t, "image")), "createdAt", st.startedAt));
            }
            return o("result", out);
        });

        server.route("GET", "journal/my-journals", false, r -> {
            List<JsonObject> out = new ArrayList<JsonObject>();
            for (JsonObject jn : r.user.journals) {
                JsonObject t = st.find("journalTemplates", s(jn, "template"));
                out.add(o("id", s(jn, "id"), "createdAt", s(jn, "createdAt"), "updatedAt", s(jn, "updatedAt"),
                        "questionAnswer", jn.get("questionAnswer"),
                        "template", t == null ? null : o("name", s(t, "name"), "imageFullUrl", st.url(s(t, "image")), "_id", s(t, "id"))));
            }
            return o("result", out);
        });

        server.route("POST", "journal/create", false, r -> {
            String at = Store.now();
            JsonObject jn = o("id", st.newId(), "createdAt", at, "updatedAt", at);
            fillJournal(st, r, jn);
            r.user.journals.add(0, jn);
            st.award(r.user, "journal");
            return message("Journal saved");
        });

        server.route("POST", "journal/{id}/update", false, r -> {
            JsonObject jn = journal(r);
            fillJournal(st, r, jn);
            jn.addProperty("updatedAt", Store.now());
            return message("Journal updated");
        });

        server.route("POST", "journal/{id}/delete", false, r -> {
            r.user.journals.remove(journal(r));
            return message("Journal deleted");
        });

        // ------------------------------------------------------------ community

        server.route("GET", "general/{entity}/survey/{id}", false, r -> {
            String type = singular(r.path("entity"));
            st.need(collection(type), r.path("id"), capital(type));
            List<JsonObject> all = feedback(st, type, r.path("id"));
            Integer size = r.integer("size");
            Integer page = r.integer("page");
            int n = size == null || size < 1 ? all.size() : size;
            int p = page == null || page < 1 ? 1 : page;
            return o("result", all.subList(Math.min(all.size(), (p - 1) * n), Math.min(all.size(), p * n)));
        });

        server.route("GET", "general/entity-count/discussion", false, r -> o("result", o("programCount", String.valueOf(st.all("programs").size()),
                "meditationCounts", String.valueOf(st.all("meditations").size()),
                "toolCounts", String.valueOf(st.all("tools").size()))));

        server.route("GET", "general/entity-count/feedback", false, r -> {
            int[] counts = new int[3];
            for (int i = 0; i < 3; i++) {
                for (JsonObject e : st.all(TYPES[i][1])) if (!feedback(st, TYPES[i][0], s(e, "id")).isEmpty()) counts[i]++;
            }
            return o("result", o("programCount", String.valueOf(counts[0]), "meditationCounts", String.valueOf(counts[1]),
                    "toolCounts", String.valueOf(counts[2])));
        });

        server.route("GET", "general/entity/search/discussion", false, r -> o("result", search(st, r.str("search", ""), false)));

        server.route("GET", "general/entity/search/feedback", false, r -> o("result", search(st, r.str("search", ""), true)));
    }

    // ---------------------------------------------------------------- answer shapes

    /** MeditationsItem: the list entry used for programs, meditations and tools. */
    static JsonObject item(Store st, String type, JsonObject e, int sequence) {
        return o("image", st.url(s(e, "image")), "audioFullUrl", st.url(audioOf(e)), "name", s(e, "name"),
                "description", s(e, "description"), "id", s(e, "id"), "type", type, "sequence", String.valueOf(sequence),
                "isInActiveCustomPackage", false, "isFree", b(e, "isFree"));
    }

    /** HomeInterest: a program as listed on the home tab. */
    static JsonObject homeItem(Store st, JsonObject p) {
        return o("_id", s(p, "id"), "audioFullUrl", st.url(audioOf(p)), "category", s(p, "category"),
                "description", s(p, "description"), "id", s(p, "id"), "image", st.url(s(p, "image")),
                "imageFullUrl", st.url(s(p, "image")), "isFree", b(p, "isFree"), "name", s(p, "name"),
                "shareLink", st.shareLink("program", s(p, "id")), "specialCategory", null);
    }

    static JsonObject categoryData(Store st, JsonObject c) {
        return o("sequence", (int) d(c, "sequence"), "image", st.url(s(c, "image")), "description", s(c, "description"),
                "id", s(c, "id"), "title", s(c, "title"));
    }

    /** MeditationList: a meditation with the user's favourite and rating flags. */
    static JsonObject meditation(Store st, User u, JsonObject m) {
        String id = s(m, "id");
        double length = d(m, "audioDuration");
        String audio = st.url(s(m, "audio"));
        return o("id", id, "name", s(m, "name"), "audioFullUrl", audio, "colorHex", s(m, "colorHex"),
                "imageFullUrl", st.url(s(m, "image")), "description", s(m, "description"), "isFree", b(m, "isFree"),
                "status", "active", "shareLink", st.shareLink("meditation", id),
                "isMyFavorite", favourite(u, "meditation", id) != null, "isAlreadyRated", u.ratings.containsKey("meditation:" + id),
                "meditationCategory", o("id", s(m, "category")), "audioDuration", length,
                "elteVik", st.seed.getAsJsonObject("surveys").get("end"), "audioWaveform", waveform(id),
                "audioDownloadableFullUrl", audio, "specialCategory", s(m, "specialCategory"), "isInActiveCustomPackage", false,
                "audio", Collections.singletonList(o("audioLength", length, "audioFullUrl", audio, "audioDownloadableFullUrl", audio,
                        "audioDuration", length, "audioWaveform", waveform(id))));
    }

    /** ProgramProgressResult: the program, its days and the user's progress, surveys, rating and favourite. */
    static JsonObject programDetails(Store st, User u, JsonObject p) {
        String id = s(p, "id");
        JsonObject surveys = st.seed.getAsJsonObject("surveys");
        String startId = s(surveys.getAsJsonObject("start"), "id");
        String endId = s(surveys.getAsJsonObject("end"), "id");
        JsonObject startSubmission = null;
        JsonObject endSubmission = null;
        for (JsonObject sv : u.surveys) {
            if (!"program".equals(s(sv, "type")) || !id.equals(s(sv, "entity"))) continue;
            if (startId.equals(s(sv, "survey"))) startSubmission = sv;
            if (endId.equals(s(sv, "survey"))) endSubmission = sv;
        }
        List<JsonObject> days = new ArrayList<JsonObject>();
        List<JsonObject> progress = new ArrayList<JsonObject>();
        Map<Integer, double[]> done = u.progress.get(id);
        for (JsonElement de : p.getAsJsonArray("days")) {
            JsonObject day = de.getAsJsonObject();
            int n = (int) d(day, "day");
            JsonObject med = st.find("meditations", s(day, "meditation"));
            String audio = st.url(s(day, "audio"));
            days.add(o("meditation", med == null ? null : o("image", st.url(s(med, "image")), "name", s(med, "name"),
                            "description", s(med, "description"), "audio", st.url(s(med, "audio")), "id", s(med, "id"),
                            "audioDuration", d(med, "audioDuration"), "audioDownloadableFullUrl", st.url(s(med, "audio")),
                            "audioWaveform", waveform(s(med, "id"))),
                    "audio", audio, "audioDownloadableFullUrl", audio, "day", n, "title", s(day, "title"),
                    "audioDuration", d(day, "audioDuration"), "name", s(day, "name"), "description", s(day, "description"),
                    "audioWaveform", waveform(id + n), "disableTracking", false,
                    "isRepeatProgram", u.completedPrograms.contains(id), "isRepeatMeditation", false));
            double[] dayDone = done == null ? null : done.get(n);
            if (dayDone != null) {
                progress.add(o("_id", id + "d" + n, "day", n, "audioLength", d(day, "audioDuration"), "audioCompleted", dayDone[0],
                        "meditationLength", med == null ? 0 : d(med, "audioDuration"), "meditationCompleted", dayDone[1]));
            }
        }
        JsonObject state = done == null && startSubmission == null ? null : o("type", "program", "user", u.id,
                "startSurvey", startId, "startUserSubmittedSurvey", startSubmission == null ? "" : s(startSubmission, "_id"),
                "elteVik", endId, "endUserSubmittedSurvey", endSubmission == null ? "" : s(endSubmission, "_id"),
                "programProgress", progress);
        JsonObject c = st.find("categories", s(p, "category"));
        return o("image", st.url(s(p, "image")), "name", s(p, "name"), "description", s(p, "description"), "days", days,
                "id", id, "category", c == null ? null : categoryData(st, c),
                "startSurvey", surveys.get("start"), "elteVik", surveys.get("end"),
                "endUserSubmittedSurveyByMe", endSubmission == null ? null : surveys.get("end"),
                "isStartSurveySubmitted", startSubmission != null, "progress", state,
                "isAlreadyRated", u.ratings.containsKey("program:" + id), "isMyFavorite", favourite(u, "program", id) != null,
                "shareLink", st.shareLink("program", id), "isFree", b(p, "isFree"));
    }

    static List<JsonObject> toolItems(Store st, List<JsonObject> tools) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject t : tools) {
            out.add(o("id", s(t, "id"), "name", s(t, "name"), "imageFullUrl", st.url(s(t, "image")), "description", s(t, "description"),
                    "isFree", b(t, "isFree"), "isInActiveCustomPackage", false, "isActiveCustomPackage", false, "status", "active"));
        }
        return out;
    }

    /** ToolsDetailsModelResult: a tool with its HTML content and the user's flags. */
    static JsonObject toolDetails(Store st, User u, JsonObject t) {
        String id = s(t, "id");
        return o("id", id, "name", s(t, "name"), "imageFullUrl", st.url(s(t, "image")), "description", s(t, "description"),
                "content", s(t, "content"), "isFree", b(t, "isFree"), "toolCategory", o("id", s(t, "category")),
                "shareLink", st.shareLink("tool", id), "isMyFavorite", favourite(u, "tool", id) != null,
                "isAlreadyRated", u.ratings.containsKey("tool:" + id), "isActiveCustomPackage", false,
                "isInActiveCustomPackage", false, "status", "active");
    }

    /** QuickStartResult for the user: quick start programs, free meditations and tools, and the active program. */
    static JsonObject quickStart(Store st, User u) {
        List<JsonObject> programs = new ArrayList<JsonObject>();
        List<JsonObject> meditations = new ArrayList<JsonObject>();
        List<JsonObject> tools = new ArrayList<JsonObject>();
        List<JsonObject> entities = new ArrayList<JsonObject>();
        boolean allDone = true;
        String active = u.quickStartProgram;
        for (JsonObject p : st.all("programs")) {
            if (!b(p, "quickStart")) continue;
            if (active == null) active = s(p, "id");
            programs.add(item(st, "program", p, programs.size() + 1));
            allDone &= u.completedPrograms.contains(s(p, "id"));
        }
        for (JsonObject m : st.all("meditations")) if (b(m, "isFree")) meditations.add(item(st, "meditation", m, meditations.size() + 1));
        for (JsonObject t : st.all("tools")) if (b(t, "isFree")) tools.add(item(st, "tool", t, tools.size() + 1));
        entities.addAll(programs);
        JsonObject ap = st.find("programs", active);
        return o("meditations", meditations, "isMySubscriptionActive", st.paid(u), "programs", programs, "tools", tools,
                "entities", entities, "isQuickStartCompleted", !programs.isEmpty() && allDone,
                "isQuickStartActiveProgramCompleted", active != null && u.completedPrograms.contains(active),
                "quickStartActiveProgram", ap == null ? null : o("id", s(ap, "id"), "image", st.url(s(ap, "image")), "name", s(ap, "name")));
    }

    /** SOSOfTheDayModel: one free-standing meditation or tool per calendar day. */
    static JsonObject sosOfTheDay(Store st) {
        List<JsonObject> pool = new ArrayList<JsonObject>();
        for (JsonObject m : st.all("meditations")) pool.add(o("type", "meditation", "e", m));
        for (JsonObject t : st.all("tools")) pool.add(o("type", "tool", "e", t));
        int day = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        JsonObject pick = pool.get(day % pool.size());
        JsonObject e = pick.getAsJsonObject("e");
        JsonArray quotes = st.seed.getAsJsonArray("quotations");
        return o("type", s(pick, "type"), "id", s(e, "id"), "name", s(e, "name"), "description", s(e, "description"),
                "image", st.url(s(e, "image")), "isFree", b(e, "isFree"), "quotation", quotes.get(day % quotes.size()).getAsString(),
                "title", "SOS of the day");
    }

    /** MyActivitiesList entries, newest first. */
    static List<JsonObject> activities(Store st, User u) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject a : u.activities) {
            String type = s(a, "type");
            JsonObject e = st.find(collection(type), s(a, "id"));
            if (e == null || out.size() == 10) continue;
            String id = s(e, "id");
            JsonObject program = null, meditation = null, tool = null;
            if (type.equals("program")) {
                program = o("name", s(e, "name"), "image", st.url(s(e, "image")), "_id", id, "imageFullUrl", st.url(s(e, "image")),
                        "audioFullUrl", st.url(audioOf(e)), "id", id, "isFree", b(e, "isFree"), "status", "active");
            } else if (type.equals("meditation")) {
                meditation = o("name", s(e, "name"), "image", st.url(s(e, "image")), "_id", id, "imageFullUrl", st.url(s(e, "image")),
                        "shareLink", st.shareLink("meditation", id), "audioFullUrl", st.url(s(e, "audio")), "id", id,
                        "isFree", b(e, "isFree"), "status", "active");
            } else {
                tool = toolDetails(st, u, e);
            }
            out.add(o("_id", s(a, "_id"), "activityAt", s(a, "at"), "program", program, "meditation", meditation, "tool", tool));
        }
        return out;
    }

    // ---------------------------------------------------------------- lookups

    static List<JsonObject> programsOfInterest(Store st, String interest) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject p : st.all("programs")) if (interest == null || interest.equals(s(p, "interest"))) out.add(p);
        return out;
    }

    static List<JsonObject> meditationsOfInterest(Store st, String interest) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject m : st.all("meditations")) if (interest == null || interest.equals(s(m, "interest"))) out.add(m);
        return out;
    }

    static List<JsonObject> toolsOf(Store st, String category) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject t : st.all("tools")) if (category.equals(s(t, "category"))) out.add(t);
        return out;
    }

    private static String audioOf(JsonObject e) {
        if (e.has("audio")) return s(e, "audio");
        JsonArray days = e.getAsJsonArray("days");
        return days == null || days.size() == 0 ? null : s(days.get(0).getAsJsonObject(), "audio");
    }

    private static JsonObject dayOf(JsonObject p, int n) {
        for (JsonElement d : p.getAsJsonArray("days")) if ((int) d(d.getAsJsonObject(), "day") == n) return d.getAsJsonObject();
        return null;
    }

    /** A program is complete when the audio of every day has been listened to (90 % counts). */
    private static boolean isComplete(User u, JsonObject p) {
        Map<Integer, double[]> done = u.progress.get(s(p, "id"));
        if (done == null) return false;
        for (JsonElement de : p.getAsJsonArray("days")) {
            double[] dd = done.get((int) d(de.getAsJsonObject(), "day"));
            if (dd == null || dd[0] < 0.9 * d(de.getAsJsonObject(), "audioDuration")) return false;
        }
        return true;
    }

    /** Seconds listened: a number as sent, true = all of it, false = nothing. */
    private static double amount(JsonElement e, String text, double full) {
        if (e != null && e.isJsonPrimitive() && e.getAsJsonPrimitive().isBoolean()) return e.getAsBoolean() ? full : 0;
        if (text == null) return 0;
        if ("true".equalsIgnoreCase(text)) return full;
        try {
            return Math.min(full, Math.max(0, Double.parseDouble(text)));
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    /** The entity named in the body by one of program, meditation or tool: {type, id}. */
    private static String[] entity(Store st, Req r) {
        for (String[] t : TYPES) {
            String id = AccountApi.blankToNull(r.str(t[0]));
            if (id != null) {
                st.need(t[1], id, capital(t[0]));
                return new String[]{t[0], id};
            }
        }
        throw invalid("Please name a program, meditation or tool");
    }

    private static Fav favourite(User u, String type, String id) {
        for (Fav f : u.favourites) if (f.type.equals(type) && f.entity.equals(id)) return f;
        return null;
    }

    private static JsonObject journal(Req r) {
        for (JsonObject jn : r.user.journals) if (r.path("id").equals(s(jn, "id"))) return jn;
        throw new ApiError(404, "NotFoundException", "Journal not found");
    }

    private static void fillJournal(Store st, Req r, JsonObject jn) {
        st.need("journalTemplates", r.need("template", "Please choose a template"), "Journal template");
        JsonElement qa = r.el("questionAnswer");
        if (qa == null || !qa.isJsonArray()) throw invalid("Please answer at least one question");
        JsonArray answers = new JsonArray();
        boolean any = false;
        for (JsonElement e : qa.getAsJsonArray()) {
            String q = s(e.getAsJsonObject(), "question");
            String a = s(e.getAsJsonObject(), "answer");
            any |= a != null && !a.trim().isEmpty();
            answers.add(o("question", q, "answer", a == null ? "" : a));
        }
        if (!any) throw invalid("Please answer at least one question");
        jn.addProperty("template", r.str("template").trim());
        jn.add("questionAnswer", answers);
    }

    /** Survey comments of all users on one entity, newest first, as UserFeedBackResponseData. */
    private static List<JsonObject> feedback(Store st, String type, String id) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (User u : st.users.values()) {
            for (JsonObject sv : u.surveys) {
                if (!type.equals(s(sv, "type")) || !id.equals(s(sv, "entity")) || s(sv, "comment").isEmpty()) continue;
                out.add(o("_id", s(sv, "_id"), "comment", s(sv, "comment"),
                        "submittedBy", o("profile", o("name", u.name != null ? u.name : "Anonymous")), "createdAt", s(sv, "createdAt")));
            }
        }
        Collections.sort(out, (a, b) -> s(b, "createdAt").compareTo(s(a, "createdAt")));
        return out;
    }

    /** SearchDataListDataResponse: entities whose name contains the text (only those with feedback, if asked). */
    private static JsonObject search(Store st, String text, boolean withFeedback) {
        String needle = text.trim().toLowerCase(Locale.ROOT);
        JsonObject result = new JsonObject();
        for (String[] t : TYPES) {
            List<JsonObject> found = new ArrayList<JsonObject>();
            for (JsonObject e : st.all(t[1])) {
                if (!s(e, "name").toLowerCase(Locale.ROOT).contains(needle)) continue;
                if (withFeedback && feedback(st, t[0], s(e, "id")).isEmpty()) continue;
                found.add(o("_id", s(e, "id"), "name", s(e, "name"), "image", st.url(s(e, "image")), "headerValue", 1,
                        "type", t[0], "send_bird_channel_url", channel(t[0], e)));
            }
            result.add(t[1], ApiServer.arr(found));
        }
        return result;
    }

    /** The chat channel of an entity's discussion. */
    private static String channel(String type, JsonObject e) {
        return "channel_" + type + "_" + s(e, "id");
    }

    /** A repeatable waveform (40 bars between 0.1 and 1.0) derived from the id. */
    private static List<Double> waveform(String id) {
        List<Double> bars = new ArrayList<Double>();
        java.util.Random rnd = new java.util.Random(id == null ? 0 : id.hashCode());
        for (int i = 0; i < 40; i++) bars.add((10 + rnd.nextInt(91)) / 100.0);
        return bars;
    }

    static String collection(String type) {
        for (String[] t : TYPES) if (t[0].equals(type)) return t[1];
        throw new ApiError(404, "NotFoundException", "Unknown entity type " + type);
    }

    private static String singular(String type) {
        String t = type.toLowerCase(Locale.ROOT);
        return t.endsWith("s") ? t.substring(0, t.length() - 1) : t;
    }

    private static String capital(String s) {
        return Character.toUpperCase(s.charAt(0)) + s.substring(1);
    }
}
